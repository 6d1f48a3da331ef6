package app.radio;

public final class ViewIds {
    /**
     * Fields are public, static and not final, so a reassignment changes every later lookup.
     * Values must equal the ids generated for the packaged layouts.
     */
    public static int aboutButtonId = 2131362085;
    public static int aboutItem = 2131362269;
    public static int address_text = 2131362086;
    public static int addressButton = 2131362270;
    public static int adminButtonId = 2131362087;
    public static int animatedIcon = 2131362271;
    public static int attachment = 2131362088;
    public static int avatarId = 2131362272;
    public static int avatarView = 2131362099;
    public static int backButton = 2131362273;
    public static int chat_list = 2131362100;
    public static int chat_reply_list = 2131362283;
    public static int chatButton = 2131362101;
    public static int chatRecycler = 2131362308;
    public static int contactButton = 2131362102;
    public static int contactIcon = 2131362316;
    public static int contactPhone1 = 2131362103;
    public static int contactPhone2 = 2131362319;
    public static int contactPhone3 = 2131362104;
    public static int contactPhone4 = 2131362326;
    public static int contactText = 2131362105;
    public static int contactWhatsapp = 2131362345;
    public static int controls_layout = 2131362106;
    public static int CONTROLS_VIEW = 2131362348;
    public static int COVER_IMAGE = 2131362107;
    public static int descriptionTextId = 2131362352;
    public static int dialogTitle = 2131362108;
    public static int emailId = 2131362354;
    public static int empty_chat_layout = 2131362110;
    public static int empty_chat_text = 2131362375;
    public static int exitButton = 2131362111;
    public static int focusOverlay = 2131362377;
    public static int fullscreen_button = 2131362112;
    public static int fullscreen_notice = 2131362378;
    public static int header_description = 2131362114;
    public static int header_title = 2131362395;
    public static int homeButton = 2131362115;
    public static int itemIcon = 2131362398;
    public static int itemTitle = 2131362123;
    /**
     * Looked up by ToastHelper in the inflated toastLayout. If the layout lacks it, findViewById
     * returns null and the helper falls back to a plain toast.
     */
    public static int toastIcon = 2131362401;
    public static int listeners = 2131362125;
    /**
     * Same rule as toastIcon: a missing toastText also triggers the plain-toast fallback.
     */
    public static int toastText = 2131362402;
    public static int liveBadge = 2131362126;
    public static int loading_bar = 2131362404;
    public static int loginButtonId = 2131362135;
    public static int mainContent = 2131362416;
    public static int maps_button = 2131362136;
    public static int menuButton = 2131362417;
    public static int message = 2131362137;
    public static int message_input = 2131362418;
    public static int message_text = 2131362139;
    public static int messageInput = 2131362419;
    public static int messageText = 2131361872;
    public static int more_button = 2131362140;
    public static int mountPointTextId = 2131362420;
    public static int muteButton = 2131361891;
    public static int name = 2131362141;
    public static int nameId = 2131362421;
    public static int noInternetTitle = 2131361892;
    public static int ok_button = 2131362142;
    public static int okButton = 2131362422;
    public static int pagerToggleButton = 2131361893;
    public static int pageTitleView = 2131362143;
    public static int permissions_list = 2131362423;
    public static int permissionsItem = 2131361894;
    public static int picture = 2131362144;
    public static int play_button = 2131362424;
    public static int playButton = 2131361895;
    public static int playerView = 2131362167;
    public static int playPauseButton = 2131362426;
    public static int privacyButtonId = 2131361896;
    public static int privacyItem = 2131362168;
    public static int privacyLink = 2131362427;
    public static int progressBar = 2131361897;
    public static int radioLabel = 2131362169;
    public static int reply_close = 2131362430;
    public static int reply_count = 2131361898;
    public static int reply_message = 2131362170;
    public static int reply_name = 2131362431;
    public static int retryButton = 2131361899;
    public static int rootLayout = 2131362171;
    public static int rootView = 2131362432;
    public static int scrollingText = 2131361900;
    public static int send_message = 2131362173;
    public static int sendButton = 2131362433;
    public static int settingsButtonId = 2131361901;
    public static int signInButton = 2131362175;
    public static int signOutButtonId = 2131362434;
    public static int sourceIndicatorId = 2131361904;
    public static int sourceListId = 2131362186;
    public static int streamButtonId = 2131362435;
    public static int streamInfoButton = 2131361929;
    public static int streamTypeIcon = 2131362215;
    public static int supportItem = 2131362436;
    public static int templateGrid = 2131361931;
    public static int termsButtonId = 2131362228;
    public static int termsItem = 2131362438;
    public static int termsLink = 2131361932;
    public static int time = 2131362241;
    public static int TITLE_TEXT = 2131362439;
    public static int toolbar = 2131361934;
    public static int trackTitle = 2131362244;
    public static int trackTitleView = 2131362440;
    public static int userInfoId = 2131361940;
    public static int version_text = 2131362250;
    public static int video_container = 2131362441;
    public static int video_view = 2131361960;
    public static int videoContainer = 2131362251;
    public static int videoLabel = 2131362442;
    public static int videoPlaceholder = 2131361961;
    public static int viewPager = 2131362252;
    public static int volumeContainer = 2131362449;
    public static int volumeIcon = 2131361982;
    public static int volumeThumb = 2131362253;
    public static int volumeTrack = 2131362450;
    public static int VU_METER = 2131361984;
    public static int vuMeter = 2131362260;
    public static int websiteButtonId = 2131362452;
    public static int webView = 2131361987;
    public static int view7f0a01d7 = 2131362263;
    public static int view7f0a029c = 2131362460;
    public static int view7f0a00fc = 2131362044;
    public static int view7f0a01d8 = 2131362264;
    public static int view7f0a029d = 2131362461;
    public static int view7f0a0108 = 2131362056;
    public static int view7f0a01da = 2131362266;
    public static int view7f0a011c = 2131362076;
    public static int view7f0a01db = 2131362267;
}
