package app.radio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Class for RequestManager
 */

public class GlideRequests extends com.bumptech.glide.l_2 {
    public GlideRequests(com.bumptech.glide.c_2 glide, n4.l_2 lifecycle,
                         n4.q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Overriding l makes new builders GlideRequestBuilder instances. The casts in m, n, s and t
     * hold only if the parent creates their builders through l.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> l(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public GlideRequestBuilder<Bitmap> m() {
        return (GlideRequestBuilder<Bitmap>) super.m();
    }

    @Override
    public GlideRequestBuilder<Drawable> n() {
        return (GlideRequestBuilder<Drawable>) super.n();
    }

    @Override
    public GlideRequestBuilder<Drawable> s(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.s(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> t(String string) {
        return (GlideRequestBuilder<Drawable>) super.t(string);
    }

    /**
     * Wraps plain request options in AppRequestOptions before they are applied.
     */
    @Override
    protected void y(q4.f_2 requestOptions) {
        // An AppRequestOptions goes through as is, and anything else is merged into a new
        // instance, so what reaches super.y is always an AppRequestOptions.
        if (requestOptions instanceof AppRequestOptions) {
            super.y(requestOptions);
        } else {
            super.y(new AppRequestOptions().b(requestOptions));
        }
    }
}
