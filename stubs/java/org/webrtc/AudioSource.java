// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the
// microphone as a media source.
package org.webrtc;

public class AudioSource {
}
