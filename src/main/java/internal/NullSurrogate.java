/*
 * Holds one shared marker symbol that stands for a null value.
 */
package internal;

import coroutine.Symbol;

public final class NullSurrogate {
    /**
     * Stored in place of null where a Java null would be taken for "no value".
     */
    public static final Symbol NULL = new Symbol("NULL");
}
