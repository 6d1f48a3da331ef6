/*
 * Creates a Slice.Builder for the given Uri and SliceSpec through a static call.
 */
package platform;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;

public final class SliceBuilderFactory {
    public static Slice.Builder create(Uri uri, SliceSpec spec) {
        return new Slice.Builder(uri, spec);
    }
}
