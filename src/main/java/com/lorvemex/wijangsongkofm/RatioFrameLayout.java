/*
 * Frame layout whose height is derived from its width and a settable aspect ratio, 16:9 by
 * default.
 */
package com.lorvemex.wijangsongkofm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RatioFrameLayout extends FrameLayout {
	private float aspectRatio = 16f/9f;

	public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Truncating division: a width of 1080 at 16:9 gives 607.5, so the height is 607. The
		// width spec mode is not checked.
		int childHeight = (int) (childWidth/aspectRatio);

		heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAspectRatio(float ratio) {
		this.aspectRatio = ratio;
		requestLayout();
	}
}
