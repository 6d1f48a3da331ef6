// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): a camera
// capturer that keeps its camera and capture state and captures no frames.
package org.webrtc;

import android.content.Context;

public class CameraVideoCapturer {
    public interface CameraEventsHandler {
    }

    public interface CameraSwitchHandler {
    }

    private String deviceName;
    private CapturerObserver observer;
    private boolean capturing;

    CameraVideoCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    public void startCapture(int width, int height, int framerate) {
        if (observer == null) throw new IllegalStateException("Not initialized");
        capturing = true;
    }

    /** Turns to the other of the two cameras. */
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        deviceName = "1".equals(deviceName) ? "0" : "1";
    }

    public void dispose() {
        capturing = false;
    }
}
