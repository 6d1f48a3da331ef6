/*
 * Holds callbacks in a list and, in invokeAll, runs them from last registered to first. An empty
 * list gives a last index of -1, so nothing runs.
 */
package support.core;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class CallbackRegistry {
    private final ArrayList<Callback> callbacks = new ArrayList<>();

    public CallbackRegistry() {}

    // Invokes the callbacks in reverse order of registration
    public final void invokeAll() {
        for (int index = CollectionsKt.getLastIndex(callbacks); -1 < index; index--) {
            callbacks.get(index).invoke();
        }
    }
}
