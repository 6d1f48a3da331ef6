/*
 * Holds integer image resource ids as public static fields that are not final, so any reassignment
 * changes what every later reader gets. In the shown code, NotificationHelper passes smallIcon and
 * largeIcon to the notification builder.
 */
package app.radio;

public final class DrawableIds {
	public static int aboutIcon = 2131231014;
    public static int bgAutoDj = 2131231015;
    public static int bgLive = 2131231016;
    /**
     * NotificationHelper passes this to setSmallIcon on every buildNotification call.
     */
    public static int smallIcon = 2131231022;
    public static int buttonBackground = 2131231029;
    public static int ic_camera_off = 2131231089;
    public static int ic_camera_on = 2131231094;
    public static int ic_mic_off = 2131231095;
    public static int ic_mic_on = 2131231096;
    public static int ic_pause = 2131231097;
    public static int ic_play = 2131231098;
    /**
     * NotificationHelper decodes this into a Bitmap with BitmapFactory.decodeResource each time it
     * builds a notification.
     */
    public static int largeIcon = 2131230805;
    public static int ic_speaker_off = 2131230808;
    public static int ic_speaker_on = 2131230809;
    public static int iconHeadsetPlugged = 2131230811;
    public static int iconHeadsetUnplugged = 2131230817;
    public static int iconLoading = 2131230833;
    public static int iconPause = 2131230834;
    public static int iconPlay = 2131230857;
    public static int icPhone = 2131230946;
    public static int icRadioStreaming = 2131230952;
    public static int icVideoStreaming = 2131230954;
    public static int icVolumeMute = 2131230958;
    public static int icVolumeOn = 2131230964;
    public static int icWhatsapp = 2131230966;
    public static int pagerHomeIcon = 2131230967;
    public static int pagerWebIcon = 2131230969;
    public static int permissionsIcon = 2131230970;
    public static int placeholder = 2131230971;
    public static int privacyIcon = 2131230982;
    public static int streamDownBackground = 2131230983;
    public static int streamUpBackground = 2131230988;
    public static int supportIcon = 2131230990;
    public static int termsIcon = 2131230991;
    public static int toastIcon = 2131231007;
    public static int volumeOff = 2131231009;
    public static int volumeOn = 2131231010;
}
