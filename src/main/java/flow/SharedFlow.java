/*
 * Marker subtype of Flow with no members of its own; state flows extend it.
 */
package flow;

public interface SharedFlow<T> extends Flow<T> {
}
