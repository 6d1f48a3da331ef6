/*
 * Three public static int fields; they are not final, so they can be reassigned.
 */
package app.radio;

public final class DimenIds {
    public static int dimen7f0700b7 = 2131165367;
    public static int dimen7f0700b8 = 2131165368;
    public static int dimen7f0700c8 = 2131165384;
}
