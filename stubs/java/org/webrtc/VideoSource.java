// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): a video
// source fed by a capturer.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() { };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
