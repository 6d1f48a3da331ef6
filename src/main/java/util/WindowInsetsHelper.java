/*
 * Installs an insets listener on the view, then asks for a fresh insets pass so the padding
 * appears at once.
 */
package util;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bars' insets, so content laid out under a transparent status bar
 * and the navigation bar stays visible.
 */
public final class WindowInsetsHelper {

    public static void applyWindowInsets(Context context, View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Replaces any padding the view already had with the bar sizes on all four sides.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returns the insets unconsumed, so child views still receive them.
            return windowInsets;
        });
        // Without this request the listener waits for the next insets dispatch, and the view stays
        // unpadded until then.
        ViewCompat.requestApplyInsets(view);
    }
}
