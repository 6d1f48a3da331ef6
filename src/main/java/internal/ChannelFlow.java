/*
 * Lets a channel-backed flow take in later context, capacity and overflow settings, so one channel
 * carries them all. DefaultImpls fills in omitted arguments before it hands the call to fuse.
 */
package internal;

import flow.Flow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

/**
 * A flow that runs through a channel; further buffer settings are fused into that channel.
 */
public interface ChannelFlow<T> extends Flow<T> {
    /**
     * Returns a flow whose single channel combines the receiver's settings with the given ones,
     * instead of stacking a second channel.
     */
    Flow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    final class DefaultImpls {
        /**
         * mask bits 1, 2 and 4 mark context, capacity and onBufferOverflow as omitted; they become
         * the empty context, OPTIONAL_CHANNEL (no buffer asked for) and SUSPEND.
         */
        public static Flow fuse$default(ChannelFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
            return flow.fuse((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? Channel.OPTIONAL_CHANNEL : capacity, (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }
}
