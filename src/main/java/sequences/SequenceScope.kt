/*
 * RestrictsSuspension stops a block from calling suspending functions other than this scope's, so
 * only yield can suspend it.
 */
package sequences

/**
 * The receiver of a sequence or iterator block: each yield hands one value to the iterator and
 * suspends the block until the next value is asked for.
 */
@kotlin.coroutines.RestrictsSuspension
abstract class SequenceScope<in T> {
    abstract suspend fun yield(value: T)
}
