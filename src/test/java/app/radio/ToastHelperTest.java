/*
 * Checks that ToastHelper posts its toast to the main looper rather than showing it at once, and
 * that it shows the text in its custom layout's text view. It also checks that ToastHelper falls
 * back to a plain text toast when that layout lacks its views.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void postsTheCustomToastOnTheMainThread() {
        new ToastHelper(RuntimeEnvironment.getApplication()).postToast(DrawableIds.toastIcon, "Halo");
        // Nothing is shown until the main looper runs the posted work.
        assertNull(ShadowToast.getLatestToast());
        // Running the queued main-thread work is what makes the toast appear.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Halo", ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString());
    }

    @Test
    public void fallsBackToThePlainToastWhenTheLayoutLacksItsViews() {
        int custom = LayoutIds.toastLayout;
        // Points the layout id at a layout without the toast's views, which forces the fallback
        // path.
        LayoutIds.toastLayout = LayoutIds.BLANK_FRAGMENT;
        try {
            new ToastHelper(RuntimeEnvironment.getApplication()).postToast(DrawableIds.toastIcon, "Polos");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Polos", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the shared static id so that later tests see the custom layout again.
            LayoutIds.toastLayout = custom;
        }
    }
}
