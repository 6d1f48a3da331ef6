// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the texture
// that camera frames are captured into.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }
}
