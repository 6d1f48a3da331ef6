/*
 * A single no-argument action that is run later.
 */
package support.core;

/**
 * One action kept by CallbackRegistry.
 */
interface Callback {
    void invoke();
}
