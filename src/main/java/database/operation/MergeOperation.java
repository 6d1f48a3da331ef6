package database.operation;

import core.CompoundWrite;
import core.Path;

import node.ChildKey;

/**
 * The paths in children are relative to path, not to the root.
 */
public class MergeOperation extends Operation {

    private final CompoundWrite children;

    public MergeOperation(OperationSource source, Path path, CompoundWrite children) {
        super(OperationType.Merge, source, path);
        this.children = children;
    }

    @Override
    public Operation operationForChild(ChildKey childKey) {
        if (path.isEmpty()) {
            final CompoundWrite childTree = this.children.childCompoundWrite(new Path(childKey));
            if (childTree.isEmpty()) {
                // This child is unaffected
                return null;
            } else if (childTree.getRootWrite() != null) {
                // We have a snapshot for the child in question.  This becomes an overwrite of the child.
                return new OverwriteOperation(this.source, Path.getEmptyPath(), childTree.getRootWrite());
            } else {
                // This is a merge at a deeper level
                return new MergeOperation(this.source, Path.getEmptyPath(), childTree);
            }
        } else if (path.getFront().equals(childKey)) {
            // Only path is shortened. The children write stays relative to the new, shorter path.
            return new MergeOperation(this.source, path.popFront(), children);
        } else {
            // The merge targets a different child, so this child is unaffected
            return null;
        }
    }

    public CompoundWrite getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return String.format("Merge { path=%s, source=%s, children=%s }", getPath(), getSource(), children);
    }
}
