/*
 * ViewPager that turns a tap on any page except index 2 into a play/pause toggle of the shared
 * StreamingService2, but only while the pager is at rest with no scroll offset. Every touch still
 * goes on to the normal ViewPager handling, so paging keeps working.
 */
package com.lorvemex.wijangsongkofm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.lorvemex.wijangsongkofm.activity.MainActivity;

public class NoSwipeableViewPager extends ViewPager {

	public NoSwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private String gesture = "";

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent){
		return super.onInterceptTouchEvent(motionEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {

		if (MainActivity.currentPage != 2 && MainActivity.pageScrollPixels == 0) {
			// A move sets gesture to m rather than appending to it, so on release it reads u or
			// mu. A plain tap and a drag-then-release both toggle playback.
			if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				gesture = "m";
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP){
				gesture += "u";
				if (gesture.equals("u") || gesture.equals("mu")) {
					gesture = "";
					StreamingService2 service = StreamingService2.getInstance();
					if (service != null) {
						if (service.isStreaming()) {
							service.pause();
							Log.d("NoSwipeableViewPager", "Pause dari ViewPager");
						} else {
							service.startStreaming();
							Log.d("NoSwipeableViewPager", "Play dari ViewPager");
						}
					}
				} else {
					gesture = "";
				}
			}
		}
		return super.onTouchEvent(motionEvent);
	}
}
