package rtc;

import org.webrtc.PeerConnection;

/**
 * The peer connection's events, each ignored unless a subclass overrides it.
 */
public abstract class PeerConnectionObserver implements PeerConnection.Observer {
}
