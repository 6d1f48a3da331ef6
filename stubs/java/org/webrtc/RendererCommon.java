// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the video
// renderers' scaling types and event callbacks.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }

    /** Frame and resolution events of a renderer; this stand-in raises none. */
    public interface RendererEvents {
    }
}
