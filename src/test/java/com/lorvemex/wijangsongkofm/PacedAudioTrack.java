/*
 * Shadows AudioTrack so the playback head advances with elapsed looper-clock time, but never
 * beyond the frames written.
 */
package com.lorvemex.wijangsongkofm;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's AudioTrack reports every frame written as played at once; a device plays them in
 * time. This one plays by the looper clock from play() on, so a live stream does not run dry.
 * Use with @Config(shadows = PacedAudioTrack.class).
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    /**
     * Milliseconds played in earlier play spans, not counting the current one.
     */
    private long playedMs;
    /**
     * Looper-clock time of the last start, or -1 while paused or stopped.
     */
    private long startedAt = -1;

    @Implementation
    protected void native_start() {
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void native_pause() {
        if (startedAt >= 0) playedMs += SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
    }

    @Implementation
    protected void native_stop() {
        native_pause();
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        playedMs = 0;
        // A flush while playing restarts timing from now, so the emptied buffer is not reported as
        // played.
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        long ms = playedMs + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
        // Frames elapsed = ms × sample rate / 1000; for example, 250 ms at 48000 Hz is 12000
        // frames, capped at the frames actually written.
        return (int) Math.min(super.getPlaybackHeadPosition(), ms * track.getSampleRate() / 1000);
    }
}
