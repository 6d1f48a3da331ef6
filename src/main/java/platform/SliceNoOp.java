/*
 * Holds one empty static method; calling it does nothing.
 */
package platform;

public final class SliceNoOp {
    public static void noOp() {
    }
}
