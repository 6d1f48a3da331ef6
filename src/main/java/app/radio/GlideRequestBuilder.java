package app.radio;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import h4.o_2;

import q4.a_2;

/**
 * Class for RequestBuilder
 */

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.k_2<TranscodeType> implements Cloneable {

    /**
     * Package-private. Within this package only GlideRequests.l creates builders, passing its
     * inherited b and c plus itself.
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every override below only delegates and casts, so a chain started from GlideRequests keeps
     * the GlideRequestBuilder type. Any new override of a parent method must follow the same
     * pattern, or the chain falls back to the parent type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> l0(q4.e_2<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.l0(transitionOptions);
    }

    /**
     * Takes any a_2, so both AppRequestOptions and plain option objects can be applied here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> b(a_2<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.b(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    /**
     * Keeps clone typed as GlideRequestBuilder. It throws ClassCastException if the parent returns
     * another class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(a4.j_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(o_2 format) {
        return (GlideRequestBuilder<TranscodeType>) super.i(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.j(resId);
    }

    /**
     * y0, z0 and A0 differ only in parameter type: Uri, Object and String.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> y0(Uri resourceUri) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(resourceUri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.z0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> A0(String s) {
        return (GlideRequestBuilder<TranscodeType>) super.A0(s);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S() {
        return (GlideRequestBuilder<TranscodeType>) super.S();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T() {
        return (GlideRequestBuilder<TranscodeType>) super.T();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.W(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.X(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y(com.bumptech.glide.h_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> c0(y3.g_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(y3.f_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(boolean useCache) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(useCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(y3.l_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k0(boolean skipCache) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(skipCache);
    }
}
