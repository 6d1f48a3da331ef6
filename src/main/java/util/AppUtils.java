/*
 * currentTimestamp writes a time as decimal milliseconds text, and formatTimestamp turns such text
 * back into a localized date plus time of day, so the two form a round trip.
 */
package util;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.util.Date;

/**
 * Small helpers shared by the chat screens.
 */
public final class AppUtils {

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** The write time of a chat message, in milliseconds since the epoch, as text. */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Shows a stored timestamp as a date and time of day; text that is not one stays as it is. */
    public static String formatTimestamp(Context context, String timestamp) {
        try {
            Date date = new Date(Long.parseLong(timestamp));
            // Both the date format and the time format come from the given Context, so they follow
            // the device's locale and clock setting.
            return DateFormat.getMediumDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }
}
