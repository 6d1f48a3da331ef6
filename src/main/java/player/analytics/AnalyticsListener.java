/*
 * Declares playback analytics callbacks by combining the Media3 Player.Listener, media source,
 * bandwidth meter and DRM session listener interfaces with extra methods for audio and video
 * decoders, the audio sink and tracks, rendered and dropped frames, track selection, seeks, codec
 * errors, release and playback progress. setPlayer binds an implementer to a Player and the Looper
 * it runs on. An implementer must supply each method declared here.
 */
package player.analytics;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import java.util.List;

import androidx.media3.exoplayer.audio.AudioSink;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public interface AnalyticsListener extends Player.Listener, MediaSourceEventListener, BandwidthMeter.EventListener, DrmSessionEventListener {
	void onAudioEnabled(DecoderCounters counters);

	/**
	 * Reports an audio sink underrun with its buffer size and the time since the sink was last
	 * fed.
	 */
	void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

	void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

	void onSeekStarted();

	void onReleased();

	void onAudioTrackInitialized(AudioSink.AudioTrackConfig trackConfig);

	void onAudioTrackReleased(AudioSink.AudioTrackConfig trackConfig);

	void onVideoSizeChanged(int width, int height, boolean changed);

	void onAudioSinkError(Exception exception);

	void onAudioDecoderReleased(String decoderName);

	void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

	void onAudioDisabled(DecoderCounters counters);

	void onVideoEnabled(DecoderCounters counters);

	void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

	/**
	 * The parameter uses the fully qualified Media3 AnalyticsListener, because inside this file
	 * the simple name refers to this interface.
	 */
	void onMetadata(androidx.media3.exoplayer.analytics.AnalyticsListener metadata);

	void onVideoDecoderReleased(String decoderName);

	void setPlayer(Player player, Looper looper);

	void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

	void onDroppedFrames(int count, long elapsedMs);

	void onVideoDisabled(DecoderCounters counters);

	void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

	void onRenderedFrame(Object output, long renderTimeMs);

	void onTrackSelection(List<MediaSource.MediaPeriodId> mediaPeriods, MediaSource.MediaPeriodId selectedPeriod);

	void onPlaybackProgress(long playbackPositionMs);

	void onAudioCodecError(Exception exception);

	void onVideoCodecError(Exception exception);
}
