/*
 * Makes collect final, so every flow built on this class passes its collector through
 * collectSafely, the one method subclasses implement.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Base of the flows built here; collect hands the collector to collectSafely.
 */
public abstract class AbstractFlow<T> implements Flow<T> {
    @Override // flow.Flow
    public final Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return collectSafely(collector, continuation);
    }

    public abstract Object collectSafely(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
