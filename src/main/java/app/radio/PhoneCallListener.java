package app.radio;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lorvemex.wijangsongkofm.StreamingService2;

/**
 * Listener for phone calls.
 */
public class PhoneCallListener extends PhoneStateListener {
    public static boolean inCall = false;
    private boolean isFirst = true;
    private final Context context;

    public PhoneCallListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        try {
            // Drops the first callback, because on registration Android reports the current call
            // state, which is not a change.
            if (isFirst) {
                isFirst = false;
                return;
            }

            super.onCallStateChanged(state, incomingNumber);
            StreamingService2 service = StreamingService2.getInstance();

            // Playback is paused only when a call rings or is active, and only if the service
            // exists and is playing; playback that a call paused resumes when the call ends.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (inCall && service != null)
                        service.startStreaming();
                    inCall = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (service != null && service.isStreaming()) {
                        inCall = true;
                        service.stopStreaming();
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
