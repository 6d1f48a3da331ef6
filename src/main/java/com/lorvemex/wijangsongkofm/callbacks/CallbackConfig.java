package com.lorvemex.wijangsongkofm.callbacks;

/**
 * Body type of the splash screen's configuration call. The splash declares the call but never
 * issues it, so nothing is read from it.
 */
public class CallbackConfig {
}
