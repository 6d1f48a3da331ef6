/*
 * Collector that fails on every emit by throwing its stored exception unchanged. An unchecked
 * generic cast in rethrow lets checked throwables pass without a throws clause.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ThrowingCollector implements FlowCollector<Object> {
    public final Throwable exception;

    public ThrowingCollector(Throwable exception) {
        this.exception = exception;
    }

    @Override // flow.FlowCollector
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        throw rethrow(this.exception);
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
