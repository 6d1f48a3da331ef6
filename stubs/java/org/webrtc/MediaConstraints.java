// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the
// constraints of an offer or a media source; none are set.
package org.webrtc;

public class MediaConstraints {
}
