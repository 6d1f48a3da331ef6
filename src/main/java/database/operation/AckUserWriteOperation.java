/*
 * Acknowledges or reverts a user write at a path, with affectedTree marking which paths below it
 * the write touched. operationForChild narrows the operation one child key at a time: it first
 * consumes the path, then descends into the tree.
 */
package database.operation;

import core.Path;

import utilities.Assert;
import utilities.ImmutableTree;

import node.ChildKey;

public class AckUserWriteOperation extends Operation {
    private final ImmutableTree<Boolean> affectedTree;
    private final boolean revert;

    public AckUserWriteOperation(
        Path path, ImmutableTree<Boolean> affectedTree, boolean revert
    ) {
        super(OperationType.AckUserWrite, OperationSource.USER, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    @Override
    public Operation operationForChild(ChildKey childKey) {
        if (!this.path.isEmpty()) {
            Assert.check(this.path.getFront().equals(childKey), "operationForChild called for unrelated child.");
            return new AckUserWriteOperation(this.path.popFront(), this.affectedTree, this.revert);
        } else if (this.affectedTree.getValue() != null) {
            Assert.check(this.affectedTree.getChildren().isEmpty(), "affectedTree should not have overlapping affected paths.");
            return this;
        } else {
            // Otherwise the child inherits only the marks stored under its own key.
            ImmutableTree<Boolean> subtree = this.affectedTree.subtree(new Path(childKey));
            return new AckUserWriteOperation(Path.getEmptyPath(), subtree, this.revert);
        }
    }

    public ImmutableTree<Boolean> getAffectedTree() {
        return this.affectedTree;
    }

    public boolean isRevert() {
        return this.revert;
    }

    @Override
    public String toString() {
        return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }", this.getPath(), this.revert, this.affectedTree);
    }
}
