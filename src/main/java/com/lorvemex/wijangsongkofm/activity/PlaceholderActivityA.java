/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.lorvemex.wijangsongkofm.activity;

public final class PlaceholderActivityA {
}
