/*
 * Checks MaterialViewUtils from inside its own package. The first test checks how window insets
 * add to a view's padding in right-to-left layout. The second covers the helpers that find a
 * view's content root, its overlay and its ancestors' elevation, show the keyboard, convert dp and
 * parse tint modes. The first test runs on a bare View; the second uses an activity under the
 * xhdpi qualifier, so density is 2.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MaterialViewUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void insetsPadTheRelativeSidesOnceInRtl() {
        // A RTL layout direction only takes effect on views when the application declares RTL
        // support.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        View view = new View(context);
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Relative padding is start 1, top 2, end 3, bottom 16; in RTL the end side is the left.
        view.setPaddingRelative(1, 2, 3, 16);
        MaterialViewUtils.doOnApplyWindowInsets(view, Robolectric.buildAttributeSet().addAttribute(R.attr.paddingBottomSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingLeftSystemWindowInsets, "true").build(), 0, 0, null);
        // The insets are left 24, top 0, right 10, bottom 48. Only the left and bottom attributes
        // are set, so the right 10 is not applied.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(24, 0, 10, 48)).build();
        ViewCompat.dispatchApplyWindowInsets(view, insets);
        // Dispatching twice checks that the insets are added to the padding the view had at setup,
        // not to the already padded value.
        ViewCompat.dispatchApplyWindowInsets(view, insets);
        assertEquals(1, view.getPaddingStart());
        // End is the left side in RTL, so it becomes 3 + 24 = 27; bottom becomes 16 + 48 = 64;
        // start keeps 1.
        assertEquals(27, view.getPaddingEnd());
        assertEquals(64, view.getPaddingBottom());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void contentRootOverlayKeyboardAndSmallHelpers() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        assertSame(activity.findViewById(android.R.id.content), MaterialViewUtils.getContentView(field));
        ColorDrawable drawable = new ColorDrawable();
        // A drawable added to the overlay receives a callback, which proves it was attached.
        MaterialViewUtils.getContentViewOverlay(field).add(drawable);
        assertNotNull(drawable.getCallback());
        MaterialViewUtils.requestFocusAndShowKeyboard(field);
        // The keyboard request takes effect only once the main looper idles, not at the call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        FrameLayout root = new FrameLayout(context);
        FrameLayout inner = new FrameLayout(context);
        root.addView(inner);
        inner.addView(new View(context));
        // Outside an activity there is no content frame, so the topmost ancestor is returned.
        assertSame(root, MaterialViewUtils.getContentView(inner));
        root.setElevation(2);
        inner.setElevation(3);
        // The ancestors' elevations add up to 2 + 3 = 5; the child's own elevation is not counted.
        assertEquals(5f, MaterialViewUtils.getParentAbsoluteElevation(inner.getChildAt(0)), 0f);
        // xhdpi gives density 2, so 8 dp is 16 px.
        assertEquals(16f, MaterialViewUtils.dpToPx(context, 8), 0f);
        assertEquals(PorterDuff.Mode.SRC_IN, MaterialViewUtils.parseTintMode(5, null));
        // 7 maps to no tint mode, so the given default comes back unchanged.
        assertEquals(PorterDuff.Mode.DST, MaterialViewUtils.parseTintMode(7, PorterDuff.Mode.DST));
    }
}
