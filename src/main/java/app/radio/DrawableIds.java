package app.radio;

public final class DrawableIds {
	/**
	 * Values must match the ids in the packaged resources. A stale one resolves to another
	 * resource or to none.
	 */
	public static int drawable7f080126 = 2131231014;
    public static int drawable7f080127 = 2131231015;
    public static int drawable7f080128 = 2131231016;
    /**
     * Small icon for NotificationHelper. A notification without a valid small icon is rejected
     * when it is posted.
     */
    public static int smallIcon = 2131231022;
    public static int drawable7f080135 = 2131231029;
    public static int drawable7f080171 = 2131231089;
    public static int drawable7f080176 = 2131231094;
    public static int drawable7f080177 = 2131231095;
    public static int drawable7f080178 = 2131231096;
    public static int drawable7f080179 = 2131231097;
    public static int drawable7f08017a = 2131231098;
    /**
     * Read through BitmapFactory.decodeResource, which returns null for a resource it cannot
     * decode as a bitmap, leaving the notification without a large icon.
     */
    public static int largeIcon = 2131230805;
    public static int drawable7f080058 = 2131230808;
    public static int drawable7f080059 = 2131230809;
    public static int drawable7f08005b = 2131230811;
    public static int drawable7f080061 = 2131230817;
    public static int drawable7f080071 = 2131230833;
    public static int drawable7f080072 = 2131230834;
    public static int drawable7f080089 = 2131230857;
    public static int drawable7f0800e2 = 2131230946;
    public static int drawable7f0800e8 = 2131230952;
    public static int drawable7f0800ea = 2131230954;
    public static int drawable7f0800ee = 2131230958;
    public static int drawable7f0800f4 = 2131230964;
    public static int drawable7f0800f6 = 2131230966;
    public static int drawable7f0800f7 = 2131230967;
    public static int drawable7f0800f9 = 2131230969;
    public static int drawable7f0800fa = 2131230970;
    public static int drawable7f0800fb = 2131230971;
    public static int drawable7f080106 = 2131230982;
    public static int drawable7f080107 = 2131230983;
    public static int drawable7f08010c = 2131230988;
    public static int drawable7f08010e = 2131230990;
    public static int drawable7f08010f = 2131230991;
    public static int drawable7f08011f = 2131231007;
    public static int drawable7f080121 = 2131231009;
    public static int drawable7f080122 = 2131231010;
}
