/*
 * The callback through which the signaling connection hands on each message it receives.
 */
package rtc;

import com.lorvemex.wijangsongkofm.models.MessageModel;

/**
 * Receives each message of the signaling connection, on the connection's own thread.
 */
public interface SignalingListener {
    void onMessageReceived(MessageModel message);
}
