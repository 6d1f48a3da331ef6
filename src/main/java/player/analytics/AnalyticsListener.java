package player.analytics;

import android.os.Looper;

import e1.d0_2;

import java.util.List;

import player.analytics.c_2;

import n1.a0_2;

import o1.u_2;

import v1.c0_2;

import z1.e_2;

/**
 * Extends four other listener types, so an implementer must also provide all of their methods.
 */
public interface AnalyticsListener extends d0_2.d_2, c0_2, e_2.a_2, u_2 {
	void onAudioEnabled(l1.b_2 counters);

	void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

	/**
	 * The offset is a total over frameCount frames. For example, 5000 µs over 10 frames averages
	 * 500 µs per frame.
	 */
	void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

	void onSeekStarted();

	void onReleased();

	void onAudioTrackInitialized(a0_2.a_2 trackConfig);

	void onAudioTrackReleased(a0_2.a_2 trackConfig);

	void onVideoSizeChanged(int width, int height, boolean changed);

	void onAudioSinkError(Exception exception);

	void onAudioDecoderReleased(String decoderName);

	/**
	 * The first value is a point in time and the second is how long initialization took, both in
	 * milliseconds.
	 */
	void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

	void onAudioDisabled(l1.b_2 counters);

	void onVideoEnabled(l1.b_2 counters);

	void onAudioInputFormatChanged(androidx.media3.common.a_2 format, l1.c_2 decoderReuseEvaluation);

	void onMetadata(c_2 metadata);

	void onVideoDecoderReleased(String decoderName);

	/**
	 * Takes the player together with the looper its callbacks arrive on.
	 */
	void setPlayer(d0_2 player, Looper looper);

	void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

	void onDroppedFrames(int count, long elapsedMs);

	void onVideoDisabled(l1.b_2 counters);

	void onVideoInputFormatChanged(androidx.media3.common.a_2 format, l1.c_2 decoderReuseEvaluation);

	void onRenderedFrame(Object output, long renderTimeMs);

	void onTrackSelection(List<v1.u_2.b_2> mediaPeriods, v1.u_2.b_2 selectedPeriod);

	void onPlaybackProgress(long playbackPositionMs);

	void onAudioCodecError(Exception exception);

	void onVideoCodecError(Exception exception);
}
