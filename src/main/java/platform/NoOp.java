/*
 * Holds one empty static method; calling it does nothing.
 */
package platform;

public final class NoOp {
    public static void noOp() {
    }
}
