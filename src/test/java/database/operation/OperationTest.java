/*
 * Checks how each database operation narrows itself to a child through operationForChild. While
 * the path is non-empty, a matching front key is dropped and a non-matching one gives null or an
 * assertion. Once the path is empty, the operation descends into its payload: the snapshot child,
 * the child writes, or the affected subtree. Trees are built with the tree helper around a parent
 * node that holds one leaf under a.
 */
package database.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import core.CompoundWrite;
import core.Path;
import node.ChildKey;
import node.Node;
import utilities.ImmutableTree;

import org.junit.Test;

public class OperationTest {
    private final ChildKey a = ChildKey.fromString("a");
    private final ChildKey b = ChildKey.fromString("b");
    private final ChildKey c = ChildKey.fromString("c");
    private final Node leaf = new Node("x", Map.of());
    private final Node parent = new Node(null, Map.of(a, leaf));

    private static <T> ImmutableTree<T> tree(T value, Map<ChildKey, ImmutableTree<T>> children) {
        return new ImmutableTree<>(value, children);
    }

    @Test
    public void overwriteNarrowsPathThenSnapshot() {
        // Narrowing path /b by b gives the root path with the same snapshot. From the root,
        // narrowing descends into the snapshot: a gives the leaf, and a missing c gives
        // Node.EMPTY.
        OverwriteOperation atB = (OverwriteOperation) new OverwriteOperation(OperationSource.USER, new Path(b), parent).operationForChild(b);
        assertEquals("/", atB.getPath().toString());
        assertSame(parent, atB.getSnapshot());
        assertSame(leaf, ((OverwriteOperation) atB.operationForChild(a)).getSnapshot());
        assertSame(Node.EMPTY, ((OverwriteOperation) atB.operationForChild(c)).getSnapshot());
    }

    @Test
    public void mergeBecomesOverwriteMergeOrNothing() {
        // children: a write at a, and one at b/c
        CompoundWrite children = new CompoundWrite(tree(null, Map.of(a, tree(leaf, Map.of()), b, tree(null, Map.of(c, tree(leaf, Map.of()))))));
        MergeOperation merge = new MergeOperation(OperationSource.SERVER, Path.getEmptyPath(), children);
        // A child with a direct write becomes an overwrite of that value, b with only deeper
        // writes stays a merge of its own writes, and c with no writes gives null.
        assertSame(leaf, ((OverwriteOperation) merge.operationForChild(a)).getSnapshot());
        MergeOperation deeper = (MergeOperation) merge.operationForChild(b);
        assertSame(leaf, deeper.getChildren().childCompoundWrite(new Path(c)).getRootWrite());
        assertNull(merge.operationForChild(c));

        // With path /a/b, narrowing by a only drops the front key, and b does not match the front,
        // so it gives null.
        MergeOperation above = new MergeOperation(OperationSource.SERVER, new Path(a, b), children);
        assertEquals("/b", above.operationForChild(a).getPath().toString());
        assertNull(above.operationForChild(b));
    }

    @Test
    public void ackUserWriteNarrowsAffectedTree() {
        ImmutableTree<Boolean> affected = tree(null, Map.of(a, tree(true, Map.of())));
        AckUserWriteOperation ack = new AckUserWriteOperation(new Path(b), affected, true);
        // Narrowing /b by b keeps the whole affected tree and the revert flag. From the root it
        // descends: a gives its true value, and the missing c gives an empty tree.
        AckUserWriteOperation atB = (AckUserWriteOperation) ack.operationForChild(b);
        assertSame(affected, atB.getAffectedTree());
        assertTrue(atB.isRevert());
        assertEquals(true, ((AckUserWriteOperation) atB.operationForChild(a)).getAffectedTree().getValue());
        assertTrue(((AckUserWriteOperation) atB.operationForChild(c)).getAffectedTree().isEmpty());
        AckUserWriteOperation whole = new AckUserWriteOperation(Path.getEmptyPath(), tree(true, Map.of()), false);
        // A true value at the root covers the whole subtree, so the same operation is returned for
        // any child.
        assertSame(whole, whole.operationForChild(c));

        // At a non-empty path, a key other than the front raises this AssertionError. At the root,
        // a tree that holds both a value and children also asserts.
        assertEquals("operationForChild called for unrelated child.", assertThrows(AssertionError.class, () -> ack.operationForChild(c)).getMessage());
        AckUserWriteOperation overlapping = new AckUserWriteOperation(Path.getEmptyPath(), tree(true, affected.getChildren()), false);
        assertThrows(AssertionError.class, () -> overlapping.operationForChild(a));
    }

    @Test
    public void listenCompleteDropsFrontAndRejectsUserSource() {
        // ListenComplete only drops front keys; once it reaches the root, it stays there for any
        // further child. A USER source is rejected when the operation is constructed.
        ListenCompleteOperation op = new ListenCompleteOperation(OperationSource.SERVER, new Path(a, b));
        Operation child = op.operationForChild(a);
        assertEquals("/b", child.getPath().toString());
        assertEquals("/", child.operationForChild(b).operationForChild(c).getPath().toString());
        assertThrows(AssertionError.class, () -> new ListenCompleteOperation(OperationSource.USER, Path.getEmptyPath()));
    }
}
