/*
 * Casts an object to a raw OutcomeReceiver; a wrong type throws ClassCastException.
 */
package platform;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCast {
    public static OutcomeReceiver asOutcomeReceiver(Object receiver) {
        return (OutcomeReceiver) receiver;
    }
}
