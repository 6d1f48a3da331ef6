/*
 * Builds a SliceSpec from a type string and a revision number.
 */
package platform;

import android.app.slice.SliceSpec;

public final class SliceSpecFactory {
    public static SliceSpec create(String type, int revision) {
        return new SliceSpec(type, revision);
    }
}
