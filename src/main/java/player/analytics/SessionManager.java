package player.analytics;

import e1.i0_2;

import player.analytics.c_2;

import v1.u_2;

/** Manages media sessions. */
public interface SessionManager {

	String getSessionId();

	void onSessionStarted(c_2.a_2 eventTime, int reason);

	void onSessionCreated(c_2.a_2 eventTime);

	void onSessionUpdated(c_2.a_2 eventTime);

	void onSessionsFinished(c_2.a_2 eventTime);

	void setListener(SessionListener listener);

	/**
	 * Resolves an ID from a timeline and media period, unlike the event-time callbacks.
	 */
	String getSessionIdFor(i0_2 timeline, u_2.b_2 mediaPeriodId);

	/** Listener for session events. */
	public interface SessionListener {

		void onSessionDiscarded(c_2.a_2 eventTime, String sessionId);

		void onSessionPrepared(c_2.a_2 eventTime, String sessionId);

		/**
		 * Unlike the other callbacks, this one receives two session IDs.
		 */
		void onSessionFailed(c_2.a_2 eventTime, String sessionId, String otherSessionId);

		void onSessionEnded(c_2.a_2 eventTime, String sessionId, boolean automatic);
	}
}
