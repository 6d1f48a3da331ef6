package app.radio;

public final class ColorIds {
    /**
     * Resource ids kept as mutable statics. Values must match the app's packaged resources.
     */
    public static int color7f060042 = 2131099714;
    public static int color7f060043 = 2131099715;
}
