/*
 * Reads the auto-select-allowed flag from a credential Bundle, which is false when the key is
 * absent.
 */
package credentials

import android.os.Bundle

abstract class CredentialBundle {
    companion object {
        fun isAutoSelectAllowed(data: Bundle): Boolean {
            return data.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED")
        }
    }
}
