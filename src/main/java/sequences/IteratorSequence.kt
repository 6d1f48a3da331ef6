/*
 * Wraps an iterator as a Sequence and applies ConstrainedOnceSequence without ever wrapping twice.
 */
package sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // A sequence that is already constrained is returned as is rather than wrapped again.
    return if (this is ConstrainedOnceSequence<T>) this else ConstrainedOnceSequence(this)
}
