package app.radio;

import android.graphics.Bitmap;

import h4.o_2;

import q4.a_2;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends q4.f_2 implements Cloneable {

    /**
     * Every override here only calls the parent and casts, so chained calls keep returning
     * AppRequestOptions. The cast throws ClassCastException if the parent ever returns a different
     * type.
     */
    @Override
    public AppRequestOptions X(int resourceId) {
        return (AppRequestOptions) super.X(resourceId);
    }

    @Override
    public AppRequestOptions Y(com.bumptech.glide.h_2 priority) {
        return (AppRequestOptions) super.Y(priority);
    }

    @Override
    public <Y> AppRequestOptions c0(y3.g_2<Y> option, Y value) {
        return (AppRequestOptions) super.c0(option, value);
    }

    @Override
    public AppRequestOptions d0(y3.f_2 strategy) {
        return (AppRequestOptions) super.d0(strategy);
    }

    @Override
    public AppRequestOptions e0(float sizeMultiplier) {
        return (AppRequestOptions) super.e0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions f0(boolean useCache) {
        return (AppRequestOptions) super.f0(useCache);
    }

    @Override
    public AppRequestOptions i0(y3.l_2<Bitmap> option) {
        return (AppRequestOptions) super.i0(option);
    }

    @Override
    public AppRequestOptions k0(boolean skipCache) {
        return (AppRequestOptions) super.k0(skipCache);
    }

    /**
     * GlideRequests.y calls this on a fresh instance to carry plain options over into this type.
     */
    @Override
    public AppRequestOptions b(a_2<?> options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * Narrowed like the other calls, so callers of clone need no cast.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions f(Class<?> resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }

    @Override
    public AppRequestOptions h(a4.j_2 strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @Override
    public AppRequestOptions i(o_2 format) {
        return (AppRequestOptions) super.i(format);
    }

    @Override
    public AppRequestOptions j(int errorResId) {
        return (AppRequestOptions) super.j(errorResId);
    }

    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions W(int width, int height) {
        return (AppRequestOptions) super.W(width, height);
    }
}
