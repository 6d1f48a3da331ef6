/*
 * Delivers a value to an Android OutcomeReceiver through its onResult callback.
 */
package platform;

import android.os.OutcomeReceiver;

public final class OutcomeResultDispatcher {
    public static void dispatchResult(OutcomeReceiver receiver, Object value) {
        receiver.onResult(value);
    }
}
