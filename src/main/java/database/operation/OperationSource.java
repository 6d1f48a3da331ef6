/*
 * Tags each operation with its origin; isUser tests for USER.
 */
package database.operation;

/**
 * Where an operation comes from: a write of this user, or the server.
 */
public enum OperationSource {
    USER,
    SERVER;

    public boolean isUser() {
        return this == USER;
    }
}
