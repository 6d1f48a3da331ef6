/*
 * Runs as a scoped coroutine for a suspended caller. When it completes, its value or failure
 * becomes a Result that goes back to the wrapped continuation. afterCompletion resumes through the
 * continuation's interceptor, afterResume resumes it in place, and both build the Result through
 * result.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
internal open class ScopedContinuation<T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : AbstractCoroutine<T>(context, true, true),
    CoroutineStackFrame {

    /**
     * Points stack walking at the caller's frame when the wrapped continuation is one; otherwise
     * null.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    // Marks this coroutine as a scoped one
    final override val isScopedCoroutine: Boolean
        get() = true

    // Resumes the intercepted continuation with the completion state
    override fun afterCompletion(state: Any?) {
        continuation.intercepted().resumeWith(result(state))
    }

    // Resumes the continuation directly with the completion state
    override fun afterResume(state: Any?) {
        continuation.resumeWith(result(state))
    }

    /**
     * A completion exception takes precedence; otherwise the state is cast to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun result(state: Any?): Result<T> =
        getCompletionExceptionOrNull()?.let { Result.failure(it) } ?: Result.success(state as T)
}
