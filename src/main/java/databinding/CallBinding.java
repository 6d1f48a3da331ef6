/*
 * Inflates the call screen and looks up its renderers, calling view and control buttons once,
 * exposing them as final fields. The constructor is private, so inflate is the only way to get a
 * binding; getRoot returns the inflated view for display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import org.webrtc.SurfaceViewRenderer;

import app.radio.LayoutIds;
import app.radio.ViewIds;

/**
 * View binding of layout/call, the video call screen.
 */
public final class CallBinding {
    private final View rootView;
    public final SurfaceViewRenderer remoteView;
    public final SurfaceViewRenderer localView;
    public final View callingView;
    public final ImageButton micButton;
    public final ImageButton cameraButton;
    public final ImageButton speakerButton;
    public final ImageButton switchCameraButton;
    public final ImageButton endCallButton;

    private CallBinding(View rootView) {
        this.rootView = rootView;
        // A view missing from the layout leaves its field null, since findViewById returns null
        // rather than throwing.
        remoteView = rootView.findViewById(ViewIds.remoteView);
        localView = rootView.findViewById(ViewIds.localView);
        callingView = rootView.findViewById(ViewIds.callingView);
        micButton = rootView.findViewById(ViewIds.micButton);
        cameraButton = rootView.findViewById(ViewIds.cameraButton);
        speakerButton = rootView.findViewById(ViewIds.speakerButton);
        switchCameraButton = rootView.findViewById(ViewIds.switchCameraButton);
        endCallButton = rootView.findViewById(ViewIds.endCallButton);
    }

    public static CallBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the XML root are not applied until the
        // view is added to a container.
        return new CallBinding(inflater.inflate(LayoutIds.call, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
