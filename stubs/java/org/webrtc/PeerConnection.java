// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): a peer
// connection that keeps its tracks and descriptions, writes its offer's SDP from its tracks and
// sends no media. Results are given at once on the caller's thread.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public static class IceServer {
    }

    /** The connection's events; this stand-in raises none. */
    public interface Observer {
    }

    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean closed;

    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < tracks.size(); i++) {
            String kind = tracks.get(i) instanceof AudioTrack ? "audio" : "video";
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(i)
                    .append("\r\na=msid:stream ").append(tracks.get(i).id()).append("\r\n");
        }
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription description) {
        localDescription = description;
        observer.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription description) {
        remoteDescription = description;
        observer.onSetSuccess();
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** As on a device, a remote candidate joins the remote description, and none is taken before it or after close. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || closed) return false;
        remoteDescription = new SessionDescription(remoteDescription.type,
                remoteDescription.description + "a=" + candidate.sdp + "\r\n");
        return true;
    }

    public void close() {
        closed = true;
    }
}
