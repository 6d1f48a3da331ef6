/*
 * The four kinds an Operation can be, held in its type field.
 */
package database.operation;

public enum OperationType {
    Overwrite,
    Merge,
    AckUserWrite,
    ListenComplete
}
