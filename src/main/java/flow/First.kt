/*
 * Stops collection early by throwing a private marker exception from the collector, then catches
 * only that same instance.
 */
package flow

/**
 * Stops the flow at its first value and returns it; an empty flow fails with
 * NoSuchElementException.
 */
suspend fun <T> first(flow: Flow<out T>): T {
    var result: Any? = SharedFlowKt.NO_VALUE
    val found = FirstValueFound()
    try {
        flow.collect(collector { value: T ->
            result = value
            throw found
        })
    } catch (e: FirstValueFound) {
        // Any other exception is rethrown, including a different FirstValueFound instance.
        if (e !== found) throw e
    }
    if (result === SharedFlowKt.NO_VALUE) throw NoSuchElementException("Expected at least one element")
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/**
 * It carries no message, cause, suppression or stack trace, so throwing it costs little.
 */
private class FirstValueFound : RuntimeException(null, null, false, false)
