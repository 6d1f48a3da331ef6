/*
 * Gathers static view helpers. The inset helpers form a chain: the attribute-reading overload
 * builds a listener, the core overload captures the starting padding and registers with
 * ViewCompat, and requestApplyInsetsWhenAttached makes sure a dispatch happens. Each dispatch
 * starts again from the captured padding, so listeners add insets to a fresh copy. The other
 * helpers find the content view and its overlay, sum parent elevation, map tint-mode values and
 * show the keyboard.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

/**
 * Static helpers for window-inset padding, layout direction, view lookup and the soft keyboard.
 */
public class MaterialViewUtils {

  /**
   * Reads which of the bottom, start and end system insets to apply from the styled attributes,
   * then adds them to the view's padding each time insets are dispatched. The optional listener
   * runs afterwards with the adjusted padding.
   */
  public static void doOnApplyWindowInsets(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                        OnApplyWindowInsetsListener listener) {
    Context context = view.getContext();

    // Attributes are resolved from the XML attrs first, then the default style attribute, then the
    // default style resource. Each flag is false when nothing sets it.
    TypedArray a = context.obtainStyledAttributes(
        attrs,
        R.styleable.Insets,
        defStyleAttr,
        defStyleRes);

    boolean applyBottomInset = a.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
    boolean applyStartInset = a.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
    boolean applyEndInset = a.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);

    // The three flags are already copied into locals, so the array can be recycled before any
    // insets arrive.
    a.recycle();

    doOnApplyWindowInsets(view, new OnApplyWindowInsetsListener() {
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
                                             RelativePadding initialPadding) {
        if (applyBottomInset) {
          // Only bottom, start and end change here; top keeps its captured value.
          initialPadding.bottom += insets.getSystemWindowInsetBottom();
        }

        // The direction is read on every dispatch, so a direction change after setup is honored at
        // the next inset.
        boolean rtl = isLayoutRtl(view);

        // Window insets are physical left and right, but padding is relative. In RTL the left
        // inset goes to end padding, so a 24px left inset adds 24 to end.
        if (applyStartInset) {
          if (rtl) {
            initialPadding.end += insets.getSystemWindowInsetLeft();
          } else {
            initialPadding.start += insets.getSystemWindowInsetLeft();
          }
        }
        if (applyEndInset) {
          if (rtl) {
            // In RTL a 32px right inset adds 32 to start padding, mirroring the left case.
            initialPadding.start += insets.getSystemWindowInsetRight();
          } else {
            initialPadding.end += insets.getSystemWindowInsetRight();
          }
        }
        // Padding is set before the listener runs, so the listener sees the view already padded
        // and may change it further.
        initialPadding.applyToView(view);

        if (listener != null) {
          return listener.onApplyWindowInsets(view, insets, initialPadding);
        }

        // With no listener, the insets are returned as received.
        return insets;
      }
    });
  }

  /**
   * Captures the padding as it is now and gives every dispatch a fresh copy of it. Repeated
   * dispatches therefore do not stack: bottom 16 plus a 48 inset stays 64, never 112. The listener
   * must not be null.
   */
  public static void doOnApplyWindowInsets(View view, final OnApplyWindowInsetsListener listener) {
    // The padding is captured only now. Padding set on the view later is overwritten at the next
    // dispatch by these values plus the insets.
    final RelativePadding padding = new RelativePadding(
        ViewCompat.getPaddingStart(view),
        view.getPaddingTop(),
        ViewCompat.getPaddingEnd(view),
        view.getPaddingBottom());

    // ViewCompat keeps one inset listener per view, so this replaces any listener set before.
    ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return listener.onApplyWindowInsets(view, insets, new RelativePadding(padding));
      }
    });

    // Insets may already have been dispatched before this listener was set, so ask for them again.
    requestApplyInsetsWhenAttached(view);
  }

  public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
                                           RelativePadding initialPadding);
  }

  /**
   * Mutable relative padding.
   */
  public static class RelativePadding {
    /**
     * Start and end follow the layout direction rather than left and right.
     */
    public int start;
    public int top;
    public int end;
    public int bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
    }

    /**
     * Gives each inset dispatch its own working values, leaving the source untouched.
     */
    public RelativePadding(RelativePadding other) {
      this.start = other.start;
      this.top = other.top;
      this.end = other.end;
      this.bottom = other.bottom;
    }

    public void applyToView(View view) {
      // Padding is set in relative form, so start becomes right padding in an RTL layout.
      ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
  }

  /**
   * Converts dp to pixels for the current display. For example, 8dp at density 2.0 gives 16px.
   */
  public static float dpToPx(Context context, int dp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.getResources().getDisplayMetrics());
  }

  /**
   * Returns the android.R.id.content container if the hierarchy has one. If not, returns the root
   * when the view is not itself the root, and null otherwise or when the view is null.
   */
  public static ViewGroup getContentView(View view) {
    if (view == null) {
      return null;
    }

    View rootView = view.getRootView();
    // The search runs from the root, so the content container is found anywhere in the hierarchy,
    // not only among the view's ancestors.
    ViewGroup content = rootView.findViewById(android.R.id.content);
    if (content != null) {
      return content;
    }

    // if there is no view with id `android.R.id.content` in the hierarchy, just return the root view
    if (rootView != view && rootView instanceof ViewGroup) {
      return (ViewGroup) rootView;
    }

    return null;
  }

  public static ViewOverlayImpl getContentViewOverlay(View anchorView) {
    // A null view yields null here, and getOverlay passes that null on.
    ViewGroup contentRoot = getContentView(anchorView);
    return getOverlay(contentRoot);
  }

  public static ViewOverlayImpl getOverlay(View view) {
    if (view == null) {
      return null;
    }

    // Each call makes a new ViewOverlayApi18 around the view.
    return new ViewOverlayApi18(view);
  }

  /**
   * Sums the elevation of every ancestor, not counting the view itself. The walk stops at the
   * first parent that is not a View.
   */
  public static float getParentAbsoluteElevation(View view) {
    float sum = 0;

    ViewParent parent = view.getParent();
    // For parents of elevation 4 and 2, the sum is 6. The window root's parent is not a View, and
    // that ends the loop.
    while (parent instanceof View) {
      sum += ViewCompat.getElevation((View) parent);

      parent = parent.getParent();
    }

    return sum;
  }

  public static boolean isLayoutRtl(View view) {
    // This uses the view's resolved layout direction, not the raw attribute value.
    return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Only the listed values map to a mode; any other value returns defaultMode unchanged.
   */
  public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
    // For example, 14 gives MULTIPLY, while 7 or -1 return defaultMode.
    switch (value) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  /**
   * Insets reach only attached views, so a detached view waits for its first attach. The listener
   * removes itself, so later re-attaches do not request again.
   */
  public static void requestApplyInsetsWhenAttached(View view) {
    // An attached view gets its request at once, with no listener added.
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          v.removeOnAttachStateChangeListener(this);
          ViewCompat.requestApplyInsets(v);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
      });
    }
  }

  public static void requestFocusAndShowKeyboard(final View view) {
    // The result of requestFocus is not checked, so the keyboard request is posted even when focus
    // was refused.
    view.requestFocus();

    // Posted so that the keyboard request runs after the focus change has been handled.
    view.post(new Runnable() {
      @Override
      public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request that the system may decline, for example when a hardware
        // keyboard is attached.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
      }
    });
  }
}
