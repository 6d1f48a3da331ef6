/*
 * Forwards Glide's module hooks to one MyGlideApp instance: its options, its component
 * registration and its manifest flag. It also supplies the factory Glide uses to build request
 * managers.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import com.lorvemex.wijangsongkofm.MyGlideApp;

import app.radio.GlideRequests;

/**
 * Stands for the class that Glide's annotation processor generates from MyGlideApp: Glide finds it
 * by this name, applies MyGlideApp's options and builds GlideRequests as its request managers.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideApp appGlideModule = new MyGlideApp();

    /**
     * The context is not used; the MyGlideApp instance is created in the field initializer without
     * it.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls this factory for each request manager it creates, so the managers Glide
        // hands out are GlideRequests instances.
        return GlideRequests::new;
    }
}
