package app.coroutine

import f9.e0_2
import app.coroutine.i_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import r8.b_2

internal open class ScopedContinuation<T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : f9.a_2<T>(context, true, true),
    CoroutineStackFrame {

    /**
     * Debug stack traces continue into the wrapped continuation; null when that continuation is
     * not a CoroutineStackFrame.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    /**
     * Adds no stack trace element of its own to reconstructed traces.
     */
    final override fun getStackTraceElement(): StackTraceElement? = null

    // Marks this coroutine as a scoped one
    final override fun g0(): Boolean =
        true

    // Resumes the intercepted continuation with the completion state
    override fun w(state: Any?) {
        i_2.b(b_2.c(continuation), e0_2.a(state, continuation))
    }

    // Resumes the continuation directly with the completion state
    override fun K0(state: Any?) {
        continuation.resumeWith(e0_2.a(state, continuation))
    }
}
