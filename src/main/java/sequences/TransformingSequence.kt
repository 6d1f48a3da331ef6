/*
 * A lazy mapped sequence: each next call pulls one source element and runs transformer on it, and
 * hasNext only delegates to the source.
 */
package sequences

class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        // Each iterator() call gets its own source iterator, so separate iterations do not share
        // position.
        private val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
