/*
 * Holds six public static int fields; none is final, so any code can reassign them, and every
 * later read sees the new value.
 */
package app.radio;

public final class AttrIds {
    public static int attr7f01001d = 2130771997;
    public static int attr7f01001e = 2130771998;
    public static int attr7f01001f = 2130771999;
    public static int attr7f010020 = 2130772000;
    public static int attr7f010021 = 2130772001;
    public static int attr7f010022 = 2130772002;
}
