/*
 * Drives a sequence block as a coroutine. The iterator resumes the block, the block's yield stores
 * a value and suspends, and the iterator hands that value out. hasValue and nextValue carry each
 * value from yield to next. hasNext returns false until nextStep holds a continuation to resume.
 */
package sequences

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs the block up to its next yield when a value is asked for. nextStep is the suspended
 * block, null once the block has ended; the block's failure is thrown to the caller.
 */
internal class SequenceBuilderIterator<T> : SequenceScope<T>(), Iterator<T>, Continuation<Unit> {
    var nextStep: Continuation<Unit>? = null
    private var hasValue = false
    private var nextValue: T? = null

    override fun hasNext(): Boolean {
        while (!hasValue) {
            val step = nextStep ?: return false
            // Cleared before resuming, so a block that ends without yielding leaves it null and
            // the loop then returns false.
            nextStep = null
            step.resumeWith(Result.success(Unit))
        }
        return true
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Consumes the value so the following hasNext resumes the block again. Two hasNext calls
        // in a row therefore never skip a value.
        hasValue = false
        @Suppress("UNCHECKED_CAST")
        return nextValue as T
    }

    override suspend fun yield(value: T) {
        nextValue = value
        hasValue = true
        // Saves the continuation and reports suspension, so control returns to the resumeWith call
        // in hasNext with hasValue already set.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }

    // Completion of the block
    override fun resumeWith(result: Result<Unit>) {
        // Normal completion does nothing, while a failure is rethrown up through the resumeWith
        // call in hasNext.
        result.getOrThrow()
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
