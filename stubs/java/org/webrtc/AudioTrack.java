// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the
// microphone's track.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
