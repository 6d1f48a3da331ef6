/*
 * Glide module that gives image requests the same placeholder drawable both while loading and when
 * loading fails, unless a request sets its own options; component registration keeps the library
 * default.
 */
package com.lorvemex.wijangsongkofm;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import app.radio.DrawableIds;

@GlideModule
public class MyGlideApp extends AppGlideModule {

	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		super.registerComponents(context, glide, registry);
	}
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		super.applyOptions(context, builder);
		builder.setDefaultRequestOptions(
				new RequestOptions()
						.placeholder(DrawableIds.placeholder)
						.error(DrawableIds.placeholder)
		);
	}
}
