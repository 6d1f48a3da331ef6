/*
 * Builds an Android GetCredentialException from a type and message through a static call.
 */
package platform;

import android.credentials.GetCredentialException;

public final class GetCredentialExceptionFactory {
    public static GetCredentialException create(String type, String message) {
        return new GetCredentialException(type, message);
    }
}
