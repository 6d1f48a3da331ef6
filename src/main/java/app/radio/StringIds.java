/*
 * Holds integer string resource ids as public static fields; none is final, so reassigning one
 * changes every later lookup.
 */
package app.radio;

public final class StringIds {
    public static int aboutTitle = 2131820577;
    public static int appName = 2131820612;
    public static int default_target_username = 2131820674;
    public static int defaultTitle = 2131820682;
    public static int defaultTrackTitle = 2131820684;
    public static int dialogTitle = 2131820686;
    public static int googleClientId = 2131820700;
    /**
     * buildNotification resolves this with Resources.getString, which throws
     * Resources.NotFoundException if the value names no string resource; that call does not catch
     * it.
     */
    public static int notificationTitle = 2131820754;
    public static int homePageTitle = 2131820763;
    public static int homeUrl = 2131820769;
    public static int idleText = 2131820773;
    public static int inCallText = 2131820774;
    public static int inCallTitle = 2131820775;
    public static int loginPromptText = 2131820776;
    public static int noMetadataText = 2131820778;
    public static int noTrackTitle = 2131820786;
    public static int offlineText = 2131820787;
    public static int privacyUrl = 2131820789;
    public static int secondPageTitle = 2131820790;
    public static int signInClientId = 2131820793;
    public static int statusIdle = 2131820794;
    public static int statusInitial = 2131820795;
    public static int statusStopped = 2131820799;
    public static int streamTitle = 2131820802;
    public static int streamUrl = 2131820803;
    public static int termsUrl = 2131820804;
    public static int version_message = 2131820805;
    public static int webClientId = 2131820806;
    public static int websiteUrl = 2131820807;
    public static int webTitle = 2131820808;
}
