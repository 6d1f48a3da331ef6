/*
 * Reports a failure to an Android OutcomeReceiver by calling its onError.
 */
package platform;

import android.os.OutcomeReceiver;

public final class OutcomeErrorDispatcher {
    public static void dispatchError(OutcomeReceiver receiver, Throwable error) {
        receiver.onError(error);
    }
}
