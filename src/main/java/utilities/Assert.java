/*
 * A runtime check that, unlike the assert keyword, runs whether or not JVM assertions are enabled.
 */
package utilities;

public final class Assert {
    /**
     * Fails with an AssertionError carrying message when condition is false.
     */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
