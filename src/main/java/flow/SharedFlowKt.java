package flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import coroutine.Symbol;
import internal.ChannelFlowOperator;
import kotlin.coroutines.CoroutineContext;

public final class SharedFlowKt {
    /**
     * A fresh Symbol instance, so it is distinct by identity from any user value, null included.
     */
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");

    public static final <T> Flow<T> fuseSharedFlow(SharedFlow<? extends T> sharedFlow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // RENDEZVOUS or OPTIONAL_CHANNEL with SUSPEND returns the shared flow unchanged; any other
        // setting wraps it in a channel-backed operator.
        return ((capacity == Channel.RENDEZVOUS || capacity == Channel.OPTIONAL_CHANNEL) && bufferOverflow == BufferOverflow.SUSPEND) ? (Flow<T>) sharedFlow : new ChannelFlowOperator<>(sharedFlow, coroutineContext, capacity, bufferOverflow);
    }
}
