/*
 * Base of changes applied along a path. Each subclass keeps a type, a source and a path, and
 * operationForChild lets a change be pushed down one child key at a time.
 */
package database.operation;

import core.Path;

import node.ChildKey;

/**
 * A change at path, relative to the location it is applied to.
 */
public abstract class Operation {
    protected final OperationType type;
    protected final OperationSource source;
    protected final Path path;

    protected Operation(OperationType type, OperationSource source, Path path) {
        this.type = type;
        this.source = source;
        this.path = path;
    }

    public Path getPath() {
        return this.path;
    }

    public OperationSource getSource() {
        return this.source;
    }

    /**
     * The same change as seen from the child location childKey; null when it leaves that child
     * alone.
     */
    public abstract Operation operationForChild(ChildKey childKey);
}
