/*
 * Wraps a kotlinx-coroutines MutableStateFlow of Object and stores null as a marker, so this type
 * can hold null. Every read, write, compare-and-set and collection goes through box and unbox.
 * emit just calls setValue and never suspends.
 */
package flow;

import internal.NullSurrogate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds the value in a kotlinx-coroutines state flow, with null stored as NullSurrogate.NULL.
 * Collectors get the current value, then each new distinct one; collect never completes.
 */
final class StateFlowImpl<T> implements MutableStateFlow<T> {
    private final kotlinx.coroutines.flow.MutableStateFlow<Object> state;

    StateFlowImpl(Object initialState) {
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialState);
    }

    private static Object box(Object value) {
        return value == null ? NullSurrogate.NULL : value;
    }

    private T unbox(Object value) {
        return value == NullSurrogate.NULL ? null : (T) value;
    }

    @Override
    public T getValue() {
        return unbox(this.state.getValue());
    }

    @Override
    public void setValue(T value) {
        this.state.setValue(box(value));
    }

    @Override
    public boolean compareAndSet(T expect, T update) {
        // Both arguments are boxed, so compareAndSet(null, x) matches a stored NullSurrogate.NULL.
        return this.state.compareAndSet(box(expect), box(update));
    }

    @Override // flow.FlowCollector
    public Object emit(T value, Continuation<? super Unit> continuation) {
        setValue(value);
        return Unit.INSTANCE;
    }

    @Override // flow.Flow
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        // Each value is unboxed before the collector sees it, so collectors get null rather than
        // the marker.
        return this.state.collect((value, cont) -> collector.emit(unbox(value), cont), continuation);
    }
}
