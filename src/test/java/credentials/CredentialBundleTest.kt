/*
 * Checks that the auto-select flag is read from the androidx.credentials bundle key: true when the
 * key holds true, and false for a bundle that lacks the key.
 */
package credentials

import android.os.Bundle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialBundleTest {
    @Test
    fun autoSelectFollowsTheBundleAndDefaultsOff() {
        val allowed = Bundle().apply { putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true) }
        assertTrue(CredentialBundle.isAutoSelectAllowed(allowed))
        assertFalse(CredentialBundle.isAutoSelectAllowed(Bundle()))
    }
}
