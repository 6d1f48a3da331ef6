// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): a receiver
// of a video track's frames. No frames are produced here.
package org.webrtc;

public interface VideoSink {
}
