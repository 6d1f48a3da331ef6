/*
 * Sequence helpers: asIterable and map stay lazy, while toList drains the iterator into a list.
 */
package sequences

fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return Iterable { this.iterator() }
}

fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> {
    return TransformingSequence(this, transform)
}

fun <T> Sequence<T>.toList(): List<T> {
    val i = iterator()
    // Zero or one element returns emptyList or listOf(first) without an ArrayList; for example,
    // one element gives listOf(first).
    if (!i.hasNext()) return emptyList()
    val first = i.next()
    if (!i.hasNext()) return listOf(first)
    val result = ArrayList<T>()
    result.add(first)
    while (i.hasNext()) {
        result.add(i.next())
    }
    return result
}
