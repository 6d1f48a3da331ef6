/*
 * Final class with no fields or methods; it carries no state or behaviour.
 */
package com.lorvemex.wijangsongkofm.fab;

public final class MarkerA {
}
