/*
 * Emits every value received from a channel into a collector, after checking that the collector
 * has not already failed.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;

final class ChannelEmitKt {
    public static final <T> Object emitAll(FlowCollector<? super T> flowCollector, ReceiveChannel<? extends T> receiveChannel, Continuation<? super Unit> continuation) {
        // A collector that already failed throws here, before any value is taken from the channel.
        FlowKt.ensureActive(flowCollector);
        // kotlinx-coroutines drains the channel until it closes, emitting each value here.
        return kotlinx.coroutines.flow.FlowKt.<T>emitAll(flowCollector::emit, receiveChannel, continuation);
    }
}
