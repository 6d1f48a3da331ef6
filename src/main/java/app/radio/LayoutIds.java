package app.radio;

public final class LayoutIds {
    /**
     * Values must match the packaged layout ids, or inflation fails.
     */
    public static int layout7f0d001c = 2131558428;
    public static int layout7f0d001d = 2131558429;
    public static int layout7f0d001e = 2131558430;
    public static int layout7f0d001f = 2131558431;
    public static int layout7f0d0020 = 2131558432;
    public static int layout7f0d0021 = 2131558433;
    public static int layout7f0d0022 = 2131558434;
    public static int layout7f0d0023 = 2131558435;
    public static int layout7f0d0024 = 2131558436;
    public static int layout7f0d0025 = 2131558437;
    public static int layout7f0d0026 = 2131558438;
    public static int layout7f0d0027 = 2131558439;
    public static int layout7f0d0028 = 2131558440;
    public static int layout7f0d0029 = 2131558441;
    public static int layout7f0d002a = 2131558442;
    public static int layout7f0d002b = 2131558443;
    public static int layout7f0d002e = 2131558446;
    public static int layout7f0d002f = 2131558447;
    public static int layout7f0d0040 = 2131558464;
    public static int layout7f0d004d = 2131558477;
    public static int layout7f0d004e = 2131558478;
    public static int layout7f0d004f = 2131558479;
    public static int layout7f0d0057 = 2131558487;
    /**
     * Inflated by ToastHelper with no parent. It must contain toastIcon and toastText, or every
     * toast falls back to the plain one.
     */
    public static int toastLayout = 2131558567;
    public static int layout7f0d00ab = 2131558571;
}
