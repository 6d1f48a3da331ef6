/*
 * Public entry point for the flow operators, where each method only delegates to the class that
 * implements it. Buffering goes to BufferKt, building to BuildersKt and flow-to-collector emitting
 * to EmitKt, and these three shown classes are package-private. The path can come back here:
 * BufferKt.buffer$default and BufferKt.conflate call into this class again, so changing a
 * signature here affects those callers too.
 */
package flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FlowKt {
    // Packed top-level callables.

    public static final <T> Flow<T> buffer(Flow<? extends T> flow, int capacity, BufferOverflow onBufferOverflow) {
        return BufferKt.buffer(flow, capacity, onBufferOverflow);
    }

    /**
     * BufferKt decodes the mask into capacity and overflow and then calls buffer above, so a
     * default-argument call passes through this class twice.
     */
    public static Flow buffer$default(Flow flow, int capacity, BufferOverflow bufferOverflow, int mask, Object marker) {
        return BufferKt.buffer$default(flow, capacity, bufferOverflow, mask, marker);
    }

    /**
     * Ends up as buffer with CONFLATED and SUSPEND, which BufferKt turns into capacity 0 with
     * DROP_OLDEST.
     */
    public static final <T> Flow<T> conflate(Flow<? extends T> flow) {
        return BufferKt.conflate(flow);
    }

    public static final <T> Flow<T> filter(Flow<? extends T> flow, Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate) {
        return FilteringKt.filter(flow, predicate);
    }

    /**
     * Overloads differ only by source type: a ReceiveChannel goes to ChannelEmitKt, a Flow goes to
     * EmitKt.
     */
    public static final <T> Object emitAll(FlowCollector<? super T> flowCollector, ReceiveChannel<? extends T> receiveChannel, Continuation<? super Unit> continuation) {
        return ChannelEmitKt.emitAll(flowCollector, receiveChannel, continuation);
    }

    public static final <T> Object emitAll(FlowCollector<? super T> flowCollector, Flow<? extends T> flow, Continuation<? super Unit> continuation) {
        return EmitKt.emitAll(flowCollector, flow, continuation);
    }

    /**
     * EmitKt.emitAll calls this before collecting, so a collector that is no longer active stops
     * the transfer before any value is sent.
     */
    public static final void ensureActive(FlowCollector<?> flowCollector) {
        FlowOperatorsKt.ensureActive(flowCollector);
    }

    public static final <T> Object first(Flow<? extends T> flow, Continuation<? super T> continuation) {
        return FirstKt.first(flow, continuation);
    }

    public static final <T> Flow<T> flow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.flow(block);
    }

    public static final <T> Flow<T> catchErrors(Flow<? extends T> flow, Function3<? super FlowCollector<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ? extends Object> action) {
        return FlowOperatorsKt.catchErrors(flow, action);
    }

    public static final <T> Flow<T> onCompletion(Flow<? extends T> flow, Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> action) {
        return FlowOperatorsKt.onCompletion(flow, action);
    }

    public static final <T> Flow<T> filterNot(Flow<? extends T> flow, Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate) {
        return FilteringKt.filterNot(flow, predicate);
    }
}
