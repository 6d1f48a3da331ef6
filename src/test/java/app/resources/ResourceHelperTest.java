/*
 * Checks ResourceHelper's readers against one attribute set. References must be resolved through
 * resources, literal values must be parsed, and attributes left unset must give null or the
 * caller's default.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {
    /**
     * Positions used below: 0 text appearance, 1 text color, 2 hint color, 3 background, 4 src
     * (left unset in the set) and 5 min height.
     */
    private static final int[] ATTRS = {android.R.attr.textAppearance, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.background, android.R.attr.src, android.R.attr.minHeight};
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsResourcesBeforeLiteralValues() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@android:style/TextAppearance.Large")
                .addAttribute(android.R.attr.textColor, "@android:color/primary_text_dark")
                .addAttribute(android.R.attr.textColorHint, "#ff0000")
                .addAttribute(android.R.attr.background, "@android:drawable/btn_default")
                .addAttribute(android.R.attr.minHeight, "?android:attr/actionBarSize").build();
        TypedArray a = context.getResources().obtainAttributes(set, ATTRS);
        int textColor = context.getColorStateList(android.R.color.primary_text_dark).getDefaultColor();
        // A color reference resolves to the referenced state list, and the test compares the
        // default colors.
        assertEquals(textColor, ResourceHelper.loadColorStateList(context, a, 1).getDefaultColor());
        // A literal hex color becomes a state list with that single color.
        assertEquals(Color.RED, ResourceHelper.loadColorStateList(context, a, 2).getDefaultColor());
        // src has no value in the set, so the loader returns null rather than a color.
        assertNull(ResourceHelper.loadColorStateList(context, a, 4));
        TintTypedArray tint = TintTypedArray.obtainStyledAttributes(context, set, ATTRS);
        // The variant that reads through TintTypedArray gives the same color as the TypedArray
        // path.
        assertEquals(textColor, ResourceHelper.loadColorStateListCompat(context, tint, 1).getDefaultColor());
        assertNotNull(ResourceHelper.readDrawable(context, a, 3));
        // Expects the large text appearance style to yield a text size of 22.
        assertEquals(22f, ResourceHelper.readTextAppearance(context, a, 0).textSize, 0.01f);
        assertNull(ResourceHelper.readTextAppearance(context, a, 4));
        // A theme attribute reference for min height resolves to a positive size.
        assertTrue(ResourceHelper.readDimensionPixelSize(context, a, 5, -1) > 0);
        // An unset attribute returns the caller's default of -1.
        assertEquals(-1, ResourceHelper.readDimensionPixelSize(context, a, 4, -1));
    }
}
