/*
 * Shows short, centred toasts with an icon and a message. postToast queues showToast on a handler
 * bound to the main looper, so callers on any thread get the toast shown on the UI thread.
 * showToast inflates the custom layout and fills it, and if any step throws it shows a plain text
 * toast with the same message.
 */
package app.radio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Helper class to show custom toast messages.
 */
public class ToastHelper {

    private final Context context;
    private final Handler handler;

    public ToastHelper(Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    private void showToast(int image, String message) {
        try {
            // A null parent is given because a toast view has no container yet; the layout must
            // provide both views looked up below.
            View layout = LayoutInflater.from(context).inflate(LayoutIds.toastLayout, null);
            ImageView toastIcon = layout.findViewById(ViewIds.toastIcon);
            TextView toastText = layout.findViewById(ViewIds.toastText);

            toastIcon.setImageResource(image);
            toastText.setText(message);

            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // Fallback to a standard toast if the custom layout fails for any reason.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void postToast(int image, String message) {
        // Returns at once; the toast appears only after the main thread reaches this message, for
        // example once its current UI work has finished.
        handler.post(() -> showToast(image, message));
    }
}
