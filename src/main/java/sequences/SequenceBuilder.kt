/*
 * Builds lazy iterators from a suspend block, which becomes an unstarted coroutine whose receiver
 * and completion are both the same SequenceBuilderIterator.
 */
package sequences

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

public fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

/**
 * Each iterator() call creates a fresh coroutine, so the sequence can be iterated again from the
 * start.
 */
fun <T> sequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = Sequence { iterator(block) }
