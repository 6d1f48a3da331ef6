/*
 * Casts Glide.with(context) to GlideRequests, which succeeds only if Glide is configured to create
 * that type.
 */
package app.radio;

import android.content.Context;

/**
 * Utility class for imageloader
 */
public final class ImageLoaders {
    public static GlideRequests getLoader(Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }
}
