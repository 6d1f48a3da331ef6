/*
 * filter passes on only the values the predicate accepts. filterNot negates the predicate, so it
 * keeps the values filter would drop.
 */
package flow

fun <T> filter(flow: Flow<out T>, predicate: suspend (T) -> Boolean): Flow<T> = operatorFlow { collector ->
    flow.collect(collector { value: T -> if (predicate(value)) collector.emit(value) })
}

fun <T> filterNot(flow: Flow<out T>, predicate: suspend (T) -> Boolean): Flow<T> = filter(flow) { !predicate(it) }
