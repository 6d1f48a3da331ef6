package player.analytics;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEvents {

	// Creates a new playback error event builder
	public static PlaybackErrorEvent.Builder createPlaybackErrorEventBuilder() {
		// Returns a new builder on each call. PlaybackErrorEvent needs API level 31 or higher.
		return new PlaybackErrorEvent.Builder();
	}
}
