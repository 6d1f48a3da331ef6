/*
 * Holds one empty static method; calling it does nothing.
 */
package platform;

public final class CredentialNoOp {
    public static void noOp() {
    }
}
