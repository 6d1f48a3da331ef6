package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.resources.TextAppearance;

/**
 * Each reader prefers a resource loaded through AppCompatResources and falls back to the array's own
 * value when there is no resource id or the loader returns null.
 */
public class ResourceHelper {
    public static ColorStateList loadColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            // A zero id means the attribute holds a literal value rather than a resource, so it
            // goes straight to the array fallback, which may itself return null when the attribute
            // is unset.
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup order as loadColorStateList, for a TintTypedArray.
     */
    public static ColorStateList loadColorStateListCompat(Context context, TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resId = attributes.getResourceId(index, 0);
            if (resId != 0) {
                final ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Gets the dimension pixel size for a given attribute. If the dimension is set to an attribute
     * reference itself (e.g. ?attr/myDimension), this will dereference it through the theme.
     *
     * @param context   Android context.
     * @param ta        TypedArray object.
     * @param index     Index in TypedArray object.
     * @param def       Default value (if above value is not set).
     * @return Dimension pixel size.
     */
    public static int readDimensionPixelSize(Context context, TypedArray ta, int index, int def) {
        final TypedValue tv = new TypedValue();
        // getValue returns false for an unset attribute, which falls through to the else branch
        // and yields def. For a ?attr reference, tv.data holds the referenced attribute id, which
        // is then resolved against the theme.
        if (ta.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[] {tv.data});
            int dimension = themeArray.getDimensionPixelSize(0, def);
            // The dimension is read before the theme array is recycled, because the array must not
            // be used after recycling.
            themeArray.recycle();
            return dimension;
        } else {
            return ta.getDimensionPixelSize(index, def);
        }
    }

    /**
     * Same lookup order as loadColorStateList, but for drawables.
     */
    public static Drawable readDrawable(Context context, TypedArray attr, int index) {
        if (attr.hasValue(index)) {
            int resId = attr.getResourceId(index, 0);
            if (resId != 0) {
                Drawable d = AppCompatResources.getDrawable(context, resId);
                if (d != null) {
                    return d;
                }
            }
        }
        return attr.getDrawable(index);
    }

    static int getIndexIfPresent(TypedArray attr, int index, int defaultIndex) {
        // Lets a caller fall back to another attribute index when this one is unset.
        return attr.hasValue(index) ? index : defaultIndex;
    }

    /**
     * Reads a text appearance style.
     *
     * @param context context used to build the style.
     * @param typedArray TypedArray extracted to obtain text appearance from.
     * @param textAppearanceIndex index to be used to extract the textAppearance.
     * @return an instance of TextAppearance, or null if no style resource is set.
     */
    public static TextAppearance readTextAppearance(
        Context context, TypedArray typedArray, int textAppearanceIndex
    ) {
        if (typedArray.hasValue(textAppearanceIndex)) {
            final int textAppearanceResId = typedArray.getResourceId(textAppearanceIndex, 0);
            // A zero id is treated as "no style resource" and produces null.
            if (textAppearanceResId != 0) {
                return new TextAppearance(context, textAppearanceResId);
            }
        }
        return null;
    }

    public static boolean isFontScaleLarge(Context context) {
        // A fontScale of 2.0 also counts as large, so both checks are true at that scale.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isFontScaleExtraLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
