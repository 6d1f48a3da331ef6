package flow;

import kotlinx.coroutines.channels.BufferOverflow;
import coroutine.Symbol;
import internal.ChannelFlowOperator;
import kotlin.coroutines.CoroutineContext;

public final class SharedFlowKt {
    /**
     * A fresh Symbol instance, so it is distinct by identity from any user value, null included.
     */
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");

    public static final <T> Flow<T> fuseSharedFlow(SharedFlow<? extends T> sharedFlow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Capacity 0 or -3 with SUSPEND returns the shared flow unchanged; any other setting wraps
        // it in a channel-backed operator.
        return ((capacity == 0 || capacity == -3) && bufferOverflow == BufferOverflow.SUSPEND) ? (Flow<T>) sharedFlow : new ChannelFlowOperator<>(sharedFlow, coroutineContext, capacity, bufferOverflow);
    }
}
