// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the receiver
// of a capturer's frames. No frames are produced here.
package org.webrtc;

public interface CapturerObserver {
}
