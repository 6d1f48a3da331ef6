/*
 * Creates a new Slice.Builder from an existing builder with the copy constructor.
 */
package platform;

import android.app.slice.Slice;

public final class SliceBuilderCopier {
    public static Slice.Builder copy(Slice.Builder builder) {
        return new Slice.Builder(builder);
    }
}
