/*
 * State flow whose value can be read, set or conditionally swapped, and which also accepts emitted
 * values.
 */
package flow;

public interface MutableStateFlow<T> extends StateFlow<T>, SharedFlow<T>, FlowCollector<T> {

    T getValue();

    void setValue(T value);
    boolean compareAndSet(T expect, T update);
}
