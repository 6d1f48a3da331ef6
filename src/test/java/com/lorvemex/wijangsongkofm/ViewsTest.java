/*
 * Exercises small custom views under Robolectric: the VU meter's bar animation, read through
 * reflection; the aspect-ratio frame's measured height; the shimmer animation on an image; and a
 * fragment's view inflation. Animations are driven by advancing the main looper clock with
 * idleFor.
 */
package com.lorvemex.wijangsongkofm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.radio.ShimmerEffect;
import ui.screen.BlankFragment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void vuMeterRandomisesBarsWithinItsHeightUntilStopped() throws Exception {
        HorizontalVUMeterView meter = new HorizontalVUMeterView(context, null);
        meter.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        meter.layout(0, 0, 400, 60);
        // levels is private, so reflection reads it. The array is fetched once before animating,
        // so the later checks rely on the view updating that same array in place.
        Field field = HorizontalVUMeterView.class.getDeclaredField("levels");
        field.setAccessible(true);
        float[] levels = (float[]) field.get(meter);
        // One entry per bar, 15 bars.
        assertEquals(15, levels.length);

        meter.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        float sum = 0;
        for (float level : levels) {
            // Every bar stays inside the 60 px height, and a positive sum proves at least one bar
            // moved.
            assertTrue(level >= 0 && level < 60);
            sum += level;
        }
        assertTrue(sum > 0);

        meter.stopAnimation();
        // A copy taken right after stopping must still match after 500 ms, which shows no further
        // update ran.
        float[] frozen = levels.clone();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(java.util.Arrays.equals(frozen, levels));

        // started before its first size pass, as a screen being created does
        HorizontalVUMeterView early = new HorizontalVUMeterView(context, null);
        // Starting while the view is 0 × 0 must not lose the animation; once laid out, the bars
        // have to start moving.
        early.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        early.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        early.layout(0, 0, 400, 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        float earlySum = 0;
        // Reads the field again for this second instance.
        for (float level : (float[]) field.get(early)) earlySum += level;
        assertTrue(earlySum > 0);
    }

    @Test
    public void ratioFrameLayoutDerivesHeightFromWidth() {
        RatioFrameLayout box = new RatioFrameLayout(context, null);
        box.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(607, box.getMeasuredHeight());
        box.setAspectRatio(2f);
        // A height spec of 0 is UNSPECIFIED with no size; the height is 1080 / 2 = 540.
        box.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        assertEquals(540, box.getMeasuredHeight());
    }

    @Test
    public void shimmerSlidesUntilStopped() {
        ImageView image = new ImageView(context);
        ShimmerEffect shimmer = new ShimmerEffect(image);
        shimmer.start();
        Animation animation = image.getAnimation();
        // The slide repeats forever, reversing direction each time.
        assertEquals(Animation.INFINITE, animation.getRepeatCount());
        assertEquals(Animation.REVERSE, animation.getRepeatMode());
        shimmer.stop();
        // stop() removes the animation from the image.
        assertNull(image.getAnimation());
    }

    @Test
    public void blankFragmentInflatesItsLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlankFragment fragment = new BlankFragment();
        // commitNow runs the transaction synchronously, so the view exists by the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
    }
}
