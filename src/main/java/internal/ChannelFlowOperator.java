/*
 * Moves collection of a flow into a separate producer coroutine and buffers its values in a
 * channel between producer and collector. collect opens a coroutine scope, produce creates the
 * channel and launches the producer in that scope, and the collector drains the channel until the
 * producer's completion closes it. fuse builds a new operator over the same upstream flow with
 * merged settings, so chained buffer requests still end up in one channel.
 */
package internal;

import flow.Flow;
import flow.FlowCollector;
import flow.FlowKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Collects the upstream flow in its own coroutine into a kotlinx-coroutines channel with the
 * given capacity and overflow policy, and emits downstream what arrives.
 */
public class ChannelFlowOperator<T> implements ChannelFlow<T> {
    private final Flow<? extends T> flow;
    private final CoroutineContext context;
    private final int capacity;
    private final BufferOverflow onBufferOverflow;

    public ChannelFlowOperator(Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.flow = flow;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    // mask bit 2 marks the context as omitted, which gives the empty context
    public ChannelFlowOperator(Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
        this(flow, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, capacity, onBufferOverflow);
    }

    @Override // internal.ChannelFlow
    public Flow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // A dropping policy replaces the old settings. SUSPEND keeps the old policy: OPTIONAL_CHANNEL
        // and then BUFFERED give way to the other capacity, and two fixed capacities add up.
        int newCapacity = capacity;
        BufferOverflow newOverflow = onBufferOverflow;
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            newOverflow = this.onBufferOverflow;
            // For example, an operator with capacity 10 fused with OPTIONAL_CHANNEL keeps 10, and
            // fused with BUFFERED it also keeps 10. An OPTIONAL_CHANNEL operator fused with
            // BUFFERED takes BUFFERED.
            if (capacity == Channel.OPTIONAL_CHANNEL || (capacity == Channel.BUFFERED && this.capacity != Channel.OPTIONAL_CHANNEL)) {
                newCapacity = this.capacity;
            } else if (capacity >= 0 && this.capacity >= 0) {
                // Fixed sizes add, so 10 and 5 give 15. The special negative capacities skip this
                // branch. A sum that overflows int, such as UNLIMITED plus 5, wraps negative and
                // is clamped to Integer.MAX_VALUE.
                newCapacity = capacity + this.capacity >= 0 ? capacity + this.capacity : Integer.MAX_VALUE;
            }
        }
        // In plus, elements of the right-hand context replace same-key elements on the left, so
        // this operator's own context wins over the one passed in.
        return new ChannelFlowOperator<>(this.flow, context.plus(this.context), newCapacity, newOverflow);
    }

    @Override // flow.Flow
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        // The producer is a child of this scope, so collect returns only after the producer ends,
        // and a failure on either side cancels the other.
        return CoroutineScopeKt.coroutineScope((scope, cont) -> FlowKt.emitAll(collector, produce(scope), cont), continuation);
    }

    private ReceiveChannel<T> produce(CoroutineScope scope) {
        // OPTIONAL_CHANNEL asked for no buffer of its own; running through a channel, it gets the
        // default one
        Channel<T> channel = ChannelKt.Channel(this.capacity == Channel.OPTIONAL_CHANNEL ? Channel.BUFFERED : this.capacity, this.onBufferOverflow, null);
        // The upstream is collected inside the producer with channel send as its emit step, so
        // under SUSPEND it waits whenever the buffer is full.
        Job producer = BuildersKt.launch(scope, this.context, CoroutineStart.DEFAULT, (producerScope, cont) -> this.flow.collect(channel::send, cont));
        // The channel closes with the producer, passing on its failure
        producer.invokeOnCompletion(cause -> {
            // With a null cause the downstream drain ends after the buffered values have been
            // received.
            channel.close(cause);
            return Unit.INSTANCE;
        });
        return channel;
    }
}
