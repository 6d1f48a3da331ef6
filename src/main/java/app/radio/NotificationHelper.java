/*
 * Posts and refreshes one ongoing notification, always under id 1, whose tap opens MainActivity2.
 * The constructor stores the application context, sets the static manager and creates the channel
 * on Android O and later. buildNotification makes a new builder, posts the notification and
 * returns it. updateContent then reposts through that same builder with new text.
 * cancelNotification is static, so it removes id 1 through whichever manager the most recently
 * constructed helper stored.
 */
package app.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorvemex.wijangsongkofm.activity.MainActivity2;

/**
 * Helper class to manage service notifications.
 */
public class NotificationHelper {

    private final Context context;
    private NotificationCompat.Builder builder;
    /**
     * Static, so all instances and cancelNotification share the manager that the latest
     * constructor call assigned.
     */
    private static NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel();
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the one passed to the builder in buildNotification; on O
            // and later, a notification posted to a channel that was never created is not shown.
            NotificationChannel channel = new NotificationChannel(
                    "com.example.radiofm",
                    "Streaming Service",
                    NotificationManager.IMPORTANCE_DEFAULT);

            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            if (manager != null)
                manager.createNotificationChannel(channel);
        }
    }

    public static void cancelNotification() {
        if (manager != null)
            manager.cancel(1);
    }

    public Notification buildNotification(String text) {
        // Reuse the existing activity instance instead of stacking a new one
        Intent notificationIntent = new Intent(context, MainActivity2.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("NotificationUtils", true);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent gets its
        // extras replaced, so each tap carries the current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder = new NotificationCompat.Builder(context, "com.example.radiofm")
                .setContentTitle(context.getResources().getString(StringIds.notificationTitle))
                .setContentText(text)
                .setSmallIcon(DrawableIds.smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), DrawableIds.largeIcon))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_SERVICE);

        // The notification is already posted under id 1 when it is returned, and a repeat call
        // replaces the shown notification instead of adding a second one.
        Notification notification = builder.build();
        manager.notify(1, notification);

        return notification;
    }

    public void updateContent(String text) {
        // Does nothing until buildNotification has created a builder; otherwise every earlier
        // setting is kept and only the text changes.
        if (builder != null) {
            builder.setContentText(text);

            Notification notification = builder.build();
            manager.notify(1, notification);
        }
    }
}
