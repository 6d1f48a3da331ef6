/*
 * Wraps a sequence so that it can be iterated only once, even when several threads try.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

/**
 * Hands out the wrapped sequence's iterator once; a second iterator() call fails.
 */
class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet swaps in null atomically, so of two racing iterator() calls exactly one gets
        // the sequence and the other throws.
        val sequence = sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
