/*
 * Finds the writes that apply under a path by walking an immutable tree of nodes keyed by child
 * key. childCompoundWrite goes down one key at a time. The first write met on the way covers
 * everything below it, so the rest of the path is read inside that node.
 */
package core;

import java.util.Collections;

import node.Node;

import utilities.ImmutableTree;

/**
 * A set of writes by path, such as the children of a merge.
 */
public final class CompoundWrite {
    private final ImmutableTree<Node> writeTree;

    public CompoundWrite(ImmutableTree<Node> writeTree) {
        this.writeTree = writeTree;
    }

    public boolean isEmpty() {
        return this.writeTree.isEmpty();
    }

    /**
     * The write at this root itself, or null.
     */
    public Node getRootWrite() {
        return this.writeTree.getValue();
    }

    /**
     * The writes below path, relative to it. A write above path covers it: the child sees that
     * write's node below path.
     */
    public CompoundWrite childCompoundWrite(Path path) {
        ImmutableTree<Node> tree = this.writeTree;
        // With a write at /a and path /a/b/c, the walk meets the /a write with b/c still left and
        // returns that node's b child's c child.
        for (Path rest = path; !rest.isEmpty(); rest = rest.popFront()) {
            if (tree.getValue() != null) {
                Node node = tree.getValue();
                for (Path below = rest; !below.isEmpty(); below = below.popFront()) {
                    node = node.getImmediateChild(below.getFront());
                }
                return new CompoundWrite(new ImmutableTree<>(node, Collections.emptyMap()));
            }
            tree = tree.subtree(new Path(rest.getFront()));
        }
        // When no write lies on the way, the result is the subtree at the path, which may be
        // empty.
        return new CompoundWrite(tree);
    }
}
