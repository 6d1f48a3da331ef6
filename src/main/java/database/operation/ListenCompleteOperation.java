/*
 * Signals that a non-user listen at a path has completed, and keeps that signal as it is passed
 * down to children.
 */
package database.operation;

import core.Path;

import utilities.Assert;

import node.ChildKey;

public class ListenCompleteOperation extends Operation {
    public ListenCompleteOperation(OperationSource operationSource, Path path) {
        super(OperationType.ListenComplete, operationSource, path);
        Assert.check(!operationSource.isUser(), "Can't have a listen complete from a user source");
    }

    @Override
    public Operation operationForChild(ChildKey childKey) {
        // At an empty path every child gets the signal; otherwise the front segment is popped,
        // whatever childKey is.
        return this.path.isEmpty() ? new ListenCompleteOperation(this.source, Path.getEmptyPath()) : new ListenCompleteOperation(this.source, this.path.popFront());
    }

    @Override
    public String toString() {
        return String.format("ListenComplete { path=%s, source=%s }", this.getPath(), this.getSource());
    }
}
