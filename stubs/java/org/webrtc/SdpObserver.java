// Stand-in for org.webrtc (the device's WebRTC media stack, not served for this JVM): the results
// of creating and setting session descriptions.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription description);

    void onSetSuccess();
}
