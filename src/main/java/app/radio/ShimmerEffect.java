/*
 * Slides one ImageView back and forth horizontally: start runs an endless reversing translation
 * from -35 to 35 pixels, 800 ms each way, and stop clears it.
 */
package app.radio;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Shimmer Effect
 */
public class ShimmerEffect {
    /**
     * Static, so all instances share the most recently started animation; each start call builds a
     * new one.
     */
    private static TranslateAnimation animation;
    private ImageView view;
    public ShimmerEffect(ImageView view) {
        this.view = view;
    }

    public void stop() {
        view.clearAnimation();
    }
    public void start() {
        animation = new TranslateAnimation(-35.0f, 35.0f, 0.0f, 0.0f);
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        view.startAnimation(animation);
    }
}
