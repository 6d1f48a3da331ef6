/*
 * Replaces the data at a path with a snapshot node and narrows itself one child at a time.
 */
package database.operation;

import core.Path;

import node.ChildKey;
import node.Node;

public class OverwriteOperation extends Operation {
    private final Node snapshot;

    public OverwriteOperation(OperationSource source, Path path, Node snapshot) {
        super(OperationType.Overwrite, source, path);
        this.snapshot = snapshot;
    }

    @Override
    public Operation operationForChild(ChildKey childKey) {
        // Once the path is used up, each child takes its own part of the snapshot; until then only
        // the path shrinks and the full snapshot is carried along.
        if (this.path.isEmpty()) {
            return new OverwriteOperation(this.source, Path.getEmptyPath(), this.snapshot.getImmediateChild(childKey));
        }
        return new OverwriteOperation(this.source, this.path.popFront(), this.snapshot);
    }

    public Node getSnapshot() {
        return this.snapshot;
    }

    @Override
    public String toString() {
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", this.getPath(), this.getSource(), this.snapshot);
    }
}
