/*
 * Checks that ScopedContinuation returns a block's result to its caller, returns the block's
 * failure to the caller too, and leaves the caller able to start more scoped blocks.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ScopedContinuationTest {
    /**
     * Starts the block in a ScopedContinuation tied to this coroutine's continuation, then
     * suspends until that continuation resumes it.
     */
    private suspend fun <T> scoped(block: suspend () -> T): T = suspendCoroutineUninterceptedOrReturn { continuation ->
        ScopedContinuation(continuation.context, continuation).start(CoroutineStart.DEFAULT, Unit) { block() }
        COROUTINE_SUSPENDED
    }

    @Test
    fun resumesWithResultAndReturnsFailureToCaller() = runBlocking {
        assertEquals(42, scoped { 42 })
        // A scoped coroutine's failure goes back to its caller instead of cancelling the parent
        val failure = runCatching { scoped { error("boom") } }.exceptionOrNull()
        assertEquals("boom", failure?.message)
        // Succeeds only if the earlier failure left runBlocking's coroutine uncancelled.
        assertEquals(7, scoped { 7 })
    }
}
