/*
 * Builds an Android CreateCredentialException from a type and message through a static call.
 */
package platform;

import android.credentials.CreateCredentialException;

public final class CreateCredentialExceptionFactory {
    public static CreateCredentialException create(String type, String message) {
        return new CreateCredentialException(type, message);
    }
}
