/*
 * Marker subtype of SharedFlow with no members; MutableStateFlow builds on it.
 */
package flow;

public interface StateFlow<T> extends SharedFlow<T> {
}
