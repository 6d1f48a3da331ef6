/*
 * Addresses a location as an immutable array of child keys. popFront returns a new path for the
 * remaining keys, which lets callers walk a path front to back.
 */
package core;

import java.util.Arrays;

import node.ChildKey;

/**
 * A location below some root, as a list of child keys; the empty path is the root itself.
 */
public final class Path {
    private static final Path EMPTY_PATH = new Path();

    private final ChildKey[] segments;

    public Path(ChildKey... segments) {
        this.segments = segments;
    }

    public static Path getEmptyPath() {
        return EMPTY_PATH;
    }

    public boolean isEmpty() {
        return this.segments.length == 0;
    }

    public ChildKey getFront() {
        // The empty path has no front, so this returns null rather than throwing.
        return this.segments.length == 0 ? null : this.segments[0];
    }

    public Path popFront() {
        // The rest is copied into a new array, so each step of a walk costs the remaining length.
        return this.segments.length == 0 ? this : new Path(Arrays.copyOfRange(this.segments, 1, this.segments.length));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (ChildKey segment : this.segments) {
            builder.append('/').append(segment);
        }
        // Each key gets a leading slash, so keys printing as a and b give /a/b.
        return this.segments.length == 0 ? "/" : builder.toString();
    }
}
