/*
 * Holds integer layout ids as public static fields that are not final, so they can be reassigned.
 * The shown code inflates only toastLayout, in ToastHelper, and then finds its child views through
 * ViewIds.
 */
package app.radio;

public final class LayoutIds {
    public static int activity_video_streaming = 2131558428;
    public static int activityLogin = 2131558429;
    public static int activityMain = 2131558430;
    public static int activityOpen = 2131558431;
    public static int activitySettings = 2131558432;
    public static int activityUser = 2131558433;
    public static int activityWebView = 2131558434;
    public static int BLANK_FRAGMENT = 2131558435;
    public static int contactSheet = 2131558436;
    public static int fragmentChat = 2131558437;
    public static int MAIN_FRAGMENT = 2131558438;
    public static int mainLayout = 2131558439;
    public static int messageLayout = 2131558440;
    public static int noInternetLayout = 2131558441;
    public static int sheet_address = 2131558442;
    public static int sheet_permission = 2131558443;
    public static int sheet_version = 2131558446;
    public static int sheetLayout = 2131558447;
    public static int sourceItemLayout = 2131558464;
    public static int streamSourcesLayout = 2131558477;
    public static int view_chat = 2131558478;
    public static int view_chat_reply = 2131558479;
    public static int layout7f0d0057 = 2131558487;
    /**
     * ToastHelper inflates this with a null parent. It must contain views matching
     * ViewIds.toastIcon and ViewIds.toastText; otherwise findViewById returns null, the setter
     * throws, and showToast falls back to a plain text toast.
     */
    public static int toastLayout = 2131558567;
    public static int layout7f0d00ab = 2131558571;
    public static int call = 2131558572;
    public static int chatItem = 2131558573;
    public static int settingsItem = 2131558574;
}
