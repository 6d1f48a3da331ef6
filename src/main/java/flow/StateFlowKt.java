/*
 * Creates state flows and supplies two shared sentinel symbols. A null initial value is replaced
 * by NullSurrogate.NULL before StateFlowImpl is built, so the stored value is never null.
 * fuseStateFlow decides whether a buffering request leaves a state flow unchanged or passes it to
 * the shared-flow rule.
 */
package flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import coroutine.Symbol;
import internal.NullSurrogate;
import kotlin.coroutines.CoroutineContext;

public final class StateFlowKt {
    /**
     * These sentinels are reachable from outside only through none() and pending().
     */
    private static final Symbol NONE = new Symbol("NONE");
    private static final Symbol PENDING = new Symbol("PENDING");

    public static final <T> MutableStateFlow<T> MutableStateFlow(T value) {
        if (value == null) {
            value = (T) NullSurrogate.NULL;
        }
        return new StateFlowImpl<>(value);
    }

    public static final Symbol none() {
        return NONE;
    }

    public static final Symbol pending() {
        return PENDING;
    }

    public static final <T> Flow<T> fuseStateFlow(StateFlow<? extends T> stateFlow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Example: capacity 0, 1 or BUFFERED with DROP_OLDEST returns the state flow as it is.
        // Capacity 5, or any capacity with SUSPEND, goes on to fuseSharedFlow.
        return ((capacity >= 0 && capacity < 2) || capacity == Channel.BUFFERED) && bufferOverflow == BufferOverflow.DROP_OLDEST ? (Flow<T>) stateFlow : SharedFlowKt.fuseSharedFlow(stateFlow, coroutineContext, capacity, bufferOverflow);
    }
}
