package app.radio;

/**
 * Global flags and runtime configurations.
 */
public class AppFlags {
    /**
     * Public, static and not final, so any code can switch it at runtime.
     */
    public static boolean enabled = true;
}
