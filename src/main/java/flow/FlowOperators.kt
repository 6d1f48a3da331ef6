/*
 * Shared pieces of the flow functions: collector turns a lambda into a FlowCollector, and
 * operatorFlow turns a collecting block into a Flow. catchErrors tells upstream failures from
 * downstream ones by remembering the exception the downstream threw. onCompletion runs its action
 * on both a normal end and a failed one.
 */
package flow

/**
 * A collector that already failed is not collected into: its exception is thrown again.
 */
fun ensureActive(flowCollector: FlowCollector<*>) {
    if (flowCollector is ThrowingCollector) throw flowCollector.exception
}

/**
 * A failure of the upstream flow goes to action, which may emit in its place; a failure thrown
 * downstream passes on unchanged.
 */
fun <T> catchErrors(flow: Flow<out T>, action: suspend (FlowCollector<in T>, Throwable) -> Unit): Flow<T> = operatorFlow { collector ->
    var downstreamFailure: Throwable? = null
    try {
        flow.collect(collector { value: T ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                downstreamFailure = e
                throw e
            }
        })
    } catch (e: Throwable) {
        // The downstream failure is recognized by identity as it travels back out through the
        // upstream flow.
        if (e === downstreamFailure) throw e
        action(collector, e)
    }
}

/**
 * action runs when the upstream flow ends. After a failure it gets a collector that throws that
 * failure, and the failure goes on downstream.
 */
fun <T> onCompletion(flow: Flow<out T>, action: suspend (FlowCollector<in T>) -> Unit): Flow<T> = operatorFlow { collector ->
    try {
        flow.collect(collector)
    } catch (e: Throwable) {
        action(ThrowingCollector(e))
        throw e
    }
    // On a normal end the action gets the real collector, so it may emit more values.
    action(collector)
}

internal fun <T> collector(block: suspend (T) -> Unit) = object : FlowCollector<T> {
    override suspend fun emit(value: T) = block(value)
}

internal fun <T> operatorFlow(block: suspend (FlowCollector<in T>) -> Unit): Flow<T> = object : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<in T>) = block(collector)
}
