package app.radio;

public final class ViewIds {
    /**
     * Fields are public, static and not final, so a reassignment changes every later lookup.
     * Values must equal the ids generated for the packaged layouts.
     */
    public static int view7f0a0125 = 2131362085;
    public static int view7f0a01dd = 2131362269;
    public static int view7f0a0126 = 2131362086;
    public static int view7f0a01de = 2131362270;
    public static int view7f0a0127 = 2131362087;
    public static int view7f0a01df = 2131362271;
    public static int view7f0a0128 = 2131362088;
    public static int view7f0a01e0 = 2131362272;
    public static int view7f0a0133 = 2131362099;
    public static int view7f0a01e1 = 2131362273;
    public static int view7f0a0134 = 2131362100;
    public static int view7f0a01eb = 2131362283;
    public static int view7f0a0135 = 2131362101;
    public static int view7f0a0204 = 2131362308;
    public static int view7f0a0136 = 2131362102;
    public static int view7f0a020c = 2131362316;
    public static int view7f0a0137 = 2131362103;
    public static int view7f0a020f = 2131362319;
    public static int view7f0a0138 = 2131362104;
    public static int view7f0a0216 = 2131362326;
    public static int view7f0a0139 = 2131362105;
    public static int view7f0a0229 = 2131362345;
    public static int view7f0a013a = 2131362106;
    public static int view7f0a022c = 2131362348;
    public static int view7f0a013b = 2131362107;
    public static int view7f0a0230 = 2131362352;
    public static int view7f0a013c = 2131362108;
    public static int view7f0a0232 = 2131362354;
    public static int view7f0a013e = 2131362110;
    public static int view7f0a0247 = 2131362375;
    public static int view7f0a013f = 2131362111;
    public static int view7f0a0249 = 2131362377;
    public static int view7f0a0140 = 2131362112;
    public static int view7f0a024a = 2131362378;
    public static int view7f0a0142 = 2131362114;
    public static int view7f0a025b = 2131362395;
    public static int view7f0a0143 = 2131362115;
    public static int view7f0a025e = 2131362398;
    public static int view7f0a014b = 2131362123;
    /**
     * Looked up by ToastHelper in the inflated toastLayout. If the layout lacks it, findViewById
     * returns null and the helper falls back to a plain toast.
     */
    public static int toastIcon = 2131362401;
    public static int view7f0a014d = 2131362125;
    /**
     * Same rule as toastIcon: a missing toastText also triggers the plain-toast fallback.
     */
    public static int toastText = 2131362402;
    public static int view7f0a014e = 2131362126;
    public static int view7f0a0264 = 2131362404;
    public static int view7f0a0157 = 2131362135;
    public static int view7f0a0270 = 2131362416;
    public static int view7f0a0158 = 2131362136;
    public static int view7f0a0271 = 2131362417;
    public static int view7f0a0159 = 2131362137;
    public static int view7f0a0272 = 2131362418;
    public static int view7f0a015b = 2131362139;
    public static int view7f0a0273 = 2131362419;
    public static int view7f0a0050 = 2131361872;
    public static int view7f0a015c = 2131362140;
    public static int view7f0a0274 = 2131362420;
    public static int view7f0a0063 = 2131361891;
    public static int view7f0a015d = 2131362141;
    public static int view7f0a0275 = 2131362421;
    public static int view7f0a0064 = 2131361892;
    public static int view7f0a015e = 2131362142;
    public static int view7f0a0276 = 2131362422;
    public static int view7f0a0065 = 2131361893;
    public static int view7f0a015f = 2131362143;
    public static int view7f0a0277 = 2131362423;
    public static int view7f0a0066 = 2131361894;
    public static int view7f0a0160 = 2131362144;
    public static int view7f0a0278 = 2131362424;
    public static int view7f0a0067 = 2131361895;
    public static int view7f0a0177 = 2131362167;
    public static int view7f0a027a = 2131362426;
    public static int view7f0a0068 = 2131361896;
    public static int view7f0a0178 = 2131362168;
    public static int view7f0a027b = 2131362427;
    public static int view7f0a0069 = 2131361897;
    public static int view7f0a0179 = 2131362169;
    public static int view7f0a027e = 2131362430;
    public static int view7f0a006a = 2131361898;
    public static int view7f0a017a = 2131362170;
    public static int view7f0a027f = 2131362431;
    public static int view7f0a006b = 2131361899;
    public static int view7f0a017b = 2131362171;
    public static int view7f0a0280 = 2131362432;
    public static int view7f0a006c = 2131361900;
    public static int view7f0a017d = 2131362173;
    public static int view7f0a0281 = 2131362433;
    public static int view7f0a006d = 2131361901;
    public static int view7f0a017f = 2131362175;
    public static int view7f0a0282 = 2131362434;
    public static int view7f0a0070 = 2131361904;
    public static int view7f0a018a = 2131362186;
    public static int view7f0a0283 = 2131362435;
    public static int view7f0a0089 = 2131361929;
    public static int view7f0a01a7 = 2131362215;
    public static int view7f0a0284 = 2131362436;
    public static int view7f0a008b = 2131361931;
    public static int view7f0a01b4 = 2131362228;
    public static int view7f0a0286 = 2131362438;
    public static int view7f0a008c = 2131361932;
    public static int view7f0a01c1 = 2131362241;
    public static int view7f0a0287 = 2131362439;
    public static int view7f0a008e = 2131361934;
    public static int view7f0a01c4 = 2131362244;
    public static int view7f0a0288 = 2131362440;
    public static int view7f0a0094 = 2131361940;
    public static int view7f0a01ca = 2131362250;
    public static int view7f0a0289 = 2131362441;
    public static int view7f0a00a8 = 2131361960;
    public static int view7f0a01cb = 2131362251;
    public static int view7f0a028a = 2131362442;
    public static int view7f0a00a9 = 2131361961;
    public static int view7f0a01cc = 2131362252;
    public static int view7f0a0291 = 2131362449;
    public static int view7f0a00be = 2131361982;
    public static int view7f0a01cd = 2131362253;
    public static int view7f0a0292 = 2131362450;
    public static int view7f0a00c0 = 2131361984;
    public static int view7f0a01d4 = 2131362260;
    public static int view7f0a0294 = 2131362452;
    public static int view7f0a00c3 = 2131361987;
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
