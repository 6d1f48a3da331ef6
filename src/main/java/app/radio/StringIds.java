package app.radio;

public final class StringIds {
    /**
     * Values must match the packaged string ids, and the fields can be reassigned at runtime.
     */
    public static int string7f110021 = 2131820577;
    public static int string7f110044 = 2131820612;
    public static int string7f110082 = 2131820674;
    public static int string7f11008a = 2131820682;
    public static int string7f11008c = 2131820684;
    public static int string7f11008e = 2131820686;
    public static int string7f11009c = 2131820700;
    /**
     * Read with getString in buildNotification, which has no catch, so an unknown id throws
     * Resources.NotFoundException there.
     */
    public static int notificationTitle = 2131820754;
    public static int string7f1100db = 2131820763;
    public static int string7f1100e1 = 2131820769;
    public static int string7f1100e5 = 2131820773;
    public static int string7f1100e6 = 2131820774;
    public static int string7f1100e7 = 2131820775;
    public static int string7f1100e8 = 2131820776;
    public static int string7f1100ea = 2131820778;
    public static int string7f1100f2 = 2131820786;
    public static int string7f1100f3 = 2131820787;
    public static int string7f1100f5 = 2131820789;
    public static int string7f1100f6 = 2131820790;
    public static int string7f1100f9 = 2131820793;
    public static int string7f1100fa = 2131820794;
    public static int string7f1100fb = 2131820795;
    public static int string7f1100ff = 2131820799;
    public static int string7f110102 = 2131820802;
}
