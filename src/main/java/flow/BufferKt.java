package flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import internal.ChannelFlow;
import internal.ChannelFlowOperator;

final class BufferKt {
    public static final <T> Flow<T> buffer(Flow<? extends T> flow, int capacity, BufferOverflow onBufferOverflow) {
        // Valid capacities are zero or more, BUFFERED or CONFLATED; for example, OPTIONAL_CHANNEL
        // is rejected.
        if (capacity < 0 && capacity != Channel.BUFFERED && capacity != Channel.CONFLATED) {
            throw new IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + capacity).toString());
        }
        // CONFLATED fixes its own overflow policy, so only SUSPEND may be passed with it.
        if (capacity == Channel.CONFLATED && onBufferOverflow != BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
        // CONFLATED becomes a zero-capacity buffer that drops the oldest value
        int newCapacity = capacity == Channel.CONFLATED ? 0 : capacity;
        BufferOverflow bufferOverflow = capacity == Channel.CONFLATED ? BufferOverflow.DROP_OLDEST : onBufferOverflow;
        // An existing channel flow is fused with the new settings instead of being wrapped again.
        return flow instanceof ChannelFlow ? ChannelFlow.DefaultImpls.fuse$default((ChannelFlow) flow, null, newCapacity, bufferOverflow, 1, null) : new ChannelFlowOperator<>(flow, null, newCapacity, bufferOverflow, 2, null);
    }

    public static Flow buffer$default(Flow flow, int capacity, BufferOverflow bufferOverflow, int mask, Object marker) {
        // Example: mask 2 keeps the given capacity and forces SUSPEND; mask 3 gives BUFFERED with
        // SUSPEND.
        return FlowKt.buffer(flow, (mask & 1) != 0 ? Channel.BUFFERED : capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    public static final <T> Flow<T> conflate(Flow<? extends T> flow) {
        // mask 2 supplies SUSPEND, which the CONFLATED check requires; the result is capacity 0
        // with DROP_OLDEST.
        return FlowKt.buffer$default(flow, Channel.CONFLATED, null, 2, null);
    }
}
