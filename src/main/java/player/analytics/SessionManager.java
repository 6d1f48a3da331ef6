/*
 * Tracks playback sessions by string id, taking Media3 EventTime callbacks in and reporting
 * discard, preparation, failure and end to the one SessionListener that is set. getSessionIdFor
 * maps a timeline and a media period to a session id.
 */
package player.analytics;

import androidx.media3.common.Timeline;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;

import androidx.media3.exoplayer.source.MediaSource;

/** Manages media sessions. */
public interface SessionManager {

	String getSessionId();

	void onSessionStarted(EventTime eventTime, int reason);

	void onSessionCreated(EventTime eventTime);

	void onSessionUpdated(EventTime eventTime);

	void onSessionsFinished(EventTime eventTime);

	void setListener(SessionListener listener);

	String getSessionIdFor(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId);

	/** Listener for session events. */
	public interface SessionListener {

		void onSessionDiscarded(EventTime eventTime, String sessionId);

		void onSessionPrepared(EventTime eventTime, String sessionId);

		/**
		 * Failure carries two session ids.
		 */
		void onSessionFailed(EventTime eventTime, String sessionId, String otherSessionId);

		void onSessionEnded(EventTime eventTime, String sessionId, boolean automatic);
	}
}
