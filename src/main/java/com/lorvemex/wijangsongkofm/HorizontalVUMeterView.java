package com.lorvemex.wijangsongkofm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Random;

/**
 * Horizontal row of bars whose heights are randomised every 100ms while the animation runs.
 */
public class HorizontalVUMeterView extends View {

	private Paint paint;
	private float[] levels;
	private int barCount = 15;       // Jumlah bar dibatasi hanya 15
	private int barWidth;
	private final int spacing;      // Jarak antar bar dalam pixel (8dp)

	// Animasi
	private boolean animating = true;
	private Random random = new Random();
	private Handler handler = new Handler(Looper.getMainLooper());

	// Visualizer
	private Visualizer visualizer;
	/**
	 * Reposts itself every 100ms until stopAnimation removes it, also while the view awaits its
	 * first size pass. Each level falls in the range from 0 up to, but not including, the view
	 * height.
	 */
	private final Runnable animationRunnable = new Runnable() {
		@Override
		public void run() {
			if (!animating) return;
			if (levels == null) {
				handler.postDelayed(this, 100);
				return;
			}

			for (int i = 0; i < levels.length; i++) {
				levels[i] = random.nextInt(getHeight());
			}

			invalidate();
			handler.postDelayed(this, 100);
		}
	};

	public HorizontalVUMeterView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// For example, density 2.75 gives 22px.
		spacing = (int) (8 * getResources().getDisplayMetrics().density); // jarak antar bar 8dp dalam pixel
	}

	/**
	 * Mulai animasi bar acak
	 */
	public void startAnimation() {
		if (!animating) return;
		handler.post(animationRunnable);
	}

	/**
	 * Removes pending frames and the visualizer. The levels keep their last values.
	 */
	public void stopAnimation() {
		handler.removeCallbacks(animationRunnable);
		releaseVisualizer();
		invalidate(); // redraw kosong
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the self-reposting runnable, so the handler does not keep running the view after
		// detach.
		stopAnimation();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBars(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Handle case where w is 0 initially (e.g., View not yet laid out)
		if (w == 0) {
			levels = new float[barCount]; // Initialize levels array
			barWidth = 0; // No drawing possible yet
			return;
		}

		// Calculate total space taken by spaces between bars.
		// There are (barCount - 1) spaces if barCount > 0. If barCount is 1, 0 spaces.
		int totalSpacing = (barCount - 1) * spacing;

		// Remaining width for all bars combined.
		int widthForOnlyBars = w - totalSpacing;

		if (widthForOnlyBars > 0) {
			// Distribute the available 'bar' width equally among all bars.
			// Integer division here is fine; any remainder pixels are just not used.
			barWidth = widthForOnlyBars / barCount;
		} else {
			// The view is too small to accommodate all bars and their desired spacing.
			// Set barWidth to a minimum (e.g., 1px) to prevent errors and negative values.
			// The bars will then require more horizontal space than 'w', and will be clipped.
			barWidth = 1;
			Log.w("VUMeter", "Warning: View width is too small for the number of bars and spacing. Adjusting barWidth to a minimum.");
		}

		// In some extreme cases (e.g., w is small, barCount is large),
		// barWidth could still be 0 after integer division.
		// Ensure it's at least 1 for drawing.
		if (barWidth < 1 && widthForOnlyBars > 0) {
			barWidth = 1;
			Log.w("VUMeter", "Calculated barWidth is less than 1px. Setting to 1px. Some visual imprecision might occur.");
		}
		// Initialize level array for fallback animation or visualizer
		if (levels == null || levels.length != barCount) {
			levels = new float[barCount];
		}
	}

	private void drawBars(Canvas canvas) {
		// Nothing is drawn before the first size pass.
		if (levels == null || barWidth <= 0) return;

		float x = 0;
		float height = getHeight();

		for (int i = 0; i < levels.length; i++) {
			float barHeight = levels[i];
			if (barHeight > height) barHeight = height;
			if (barHeight < 0) barHeight = 0;

			// Atur warna putih dengan opacity sekitar 70%
			paint.setColor(Color.argb(179, 255, 255, 255));

			float rightEdgeOfBar = x + barWidth;
			canvas.drawRect(x, height - barHeight, rightEdgeOfBar, height, paint);

			x += barWidth; // Geser ke batas kanan bar saat ini

			// Hanya tambahkan spasi jika bukan bar terakhir
			if (i < levels.length - 1) {
				x += spacing;
			}
		}
	}

	private void releaseVisualizer() {
		if (visualizer != null) {
			try {
				visualizer.setEnabled(false);
				visualizer.release();
			} catch (Exception ignored) {}
			visualizer = null;
		}
	}
}
