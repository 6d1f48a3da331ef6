// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the OpenGL
// context that the renderers and the camera share. No GL is used here.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() { };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
