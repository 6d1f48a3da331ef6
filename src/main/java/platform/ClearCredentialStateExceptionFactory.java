/*
 * Builds an Android ClearCredentialStateException from a type and message through a static call.
 */
package platform;

import android.credentials.ClearCredentialStateException;

public final class ClearCredentialStateExceptionFactory {
    public static ClearCredentialStateException create(String type, String message) {
        return new ClearCredentialStateException(type, message);
    }
}
