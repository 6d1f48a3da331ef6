/*
 * Two public static int fields; they are not final, so they can be reassigned.
 */
package app.radio;

public final class ColorIds {
    public static int permission_text = 2131099714;
    public static int video_streaming_status_bar = 2131099715;
}
