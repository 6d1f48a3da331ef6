/*
 * Checks the flow operators of FlowKt and StateFlowKt, which take their continuation as an
 * explicit last argument, from ordinary coroutine code. Test flows are lambdas that start a
 * suspending block on the given continuation through run. They are read back by collect, which
 * gathers every emitted value into a list inside runBlocking, or by first, which suspends on the
 * continuation that FlowKt.first gets. Each test then compares the collected list, a thrown
 * exception or an object's identity with what the operator is expected to give.
 */
package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowTest {
    // The Java operators take their continuation explicitly; this runs a suspending block on it.
    private fun run(k: Continuation<Unit>, block: suspend () -> Unit): Any? = block.startCoroutineUninterceptedOrReturn(k)

    /**
     * suspendCoroutineUninterceptedOrReturn hands the runBlocking coroutine's continuation to
     * FlowKt.first. If that call returns a value instead of COROUTINE_SUSPENDED, the value is the
     * result at once; otherwise runBlocking waits until the continuation is resumed.
     */
    private fun <T> first(flow: Flow<T>): T = runBlocking { suspendCoroutineUninterceptedOrReturn { FlowKt.first(flow, it) } }

    /**
     * Emits 1 to 5 in order on the collector c, and the block's outcome goes back through k.
     */
    private val oneToFive = FlowKt.flow<Int> { c, k -> run(k) { for (i in 1..5) c.emit(i) } }
    /**
     * Emits 1 and then fails, so a test can see which values got through before the
     * IllegalStateException.
     */
    private val failing = FlowKt.flow<Int> { c, k -> run(k) { c.emit(1); throw IllegalStateException("boom") } }

    /**
     * onEach runs before each value is stored, so an onEach that throws makes emit throw inside
     * the operator under test.
     */
    private fun <T> collect(flow: Flow<T>, onEach: (T) -> Unit = {}): List<T> = runBlocking {
        val values = ArrayList<T>()
        flow.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                onEach(value)
                values.add(value)
            }
        })
        values
    }

    @Test
    fun builderAndOperators() {
        assertEquals(listOf(1, 2, 3, 4, 5), collect(oneToFive))
        assertEquals(listOf(2, 4), collect(FlowKt.filter(oneToFive) { v, _ -> v % 2 == 0 }))
        assertEquals(listOf(1, 3, 5), collect(FlowKt.filterNot(oneToFive) { v, _ -> v % 2 == 0 }))
        assertEquals(1, first(oneToFive))
        // emitAll runs on the outer block's continuation after 0 was emitted, and the expected
        // list 0 to 5 shows its values follow on the same collector.
        assertEquals(listOf(0, 1, 2, 3, 4, 5), collect(FlowKt.flow<Int> { c, k -> run(k) { c.emit(0); suspendCoroutineUninterceptedOrReturn { FlowKt.emitAll(c, oneToFive, it) } } }))
        // The lambda returns without emitting anything, so the flow completes empty and first is
        // expected to throw NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) { first(FlowKt.flow<Int> { _, _ -> Unit }) }
    }

    @Test
    fun bufferKeepsEveryValueAndConflateKeepsTheLatest() {
        // With capacity 2 and SUSPEND the producer waits whenever the buffer is full, so nothing
        // is lost and 1 to 5 arrive in order.
        assertEquals(listOf(1, 2, 3, 4, 5), collect(FlowKt.buffer(oneToFive, 2, BufferOverflow.SUSPEND)))
        // The collector takes the first value while the producer runs ahead; only the last waits.
        assertEquals(listOf(1, 5), collect(FlowKt.conflate(oneToFive)))
        // conflate on a buffered flow fuses into its channel, which then conflates too
        assertEquals(listOf(1, 5), collect(FlowKt.conflate(FlowKt.buffer(oneToFive, 2, BufferOverflow.SUSPEND))))
        // An upstream failure reaches the collector through the channel
        assertThrows(IllegalStateException::class.java) { collect(FlowKt.buffer(failing, 2, BufferOverflow.SUSPEND)) }
    }

    @Test
    fun bufferRejectsBadArguments() {
        assertThrows(IllegalArgumentException::class.java) { FlowKt.buffer(oneToFive, -3, BufferOverflow.SUSPEND) }
        assertThrows(IllegalArgumentException::class.java) { FlowKt.buffer(oneToFive, -1, BufferOverflow.DROP_LATEST) }
    }

    @Test
    fun catchErrorsAndOnCompletion() {
        // failing emits 1, then the handler gets its IllegalStateException and emits -1 on the
        // same collector, so the list ends with -1.
        assertEquals(listOf(1, -1), collect(FlowKt.catchErrors(failing) { c, _, k -> run(k) { c.emit(-1) } }))
        // On normal completion the action runs after the last value and can still emit, which puts
        // 9 at the end.
        assertEquals(listOf(1, 2, 3, 4, 5, 9), collect(FlowKt.onCompletion(oneToFive) { c, k -> run(k) { c.emit(9) } }))
        // After a failure the action's collector throws that failure, which goes on downstream
        val seen = ArrayList<Throwable>()
        val e = assertThrows(IllegalStateException::class.java) {
            // ensureActive on the action's collector is expected to rethrow the upstream failure;
            // assertThrows returns that exception, and it goes into seen.
            collect(FlowKt.onCompletion(failing) { c, _ -> seen.add(assertThrows(IllegalStateException::class.java) { FlowKt.ensureActive(c) }) })
        }
        // assertSame shows that the exception thrown downstream is the very object the action saw,
        // not a wrapper.
        assertSame(e, seen.single())
        // A failure of the collector itself is not caught
        assertThrows(ArithmeticException::class.java) { collect(FlowKt.catchErrors(oneToFive) { _, _, _ -> Unit }) { throw ArithmeticException() } }
    }

    @Test
    fun mutableStateFlow() {
        // The nullable type lets the state hold null, as the compareAndSet below stores.
        val state = StateFlowKt.MutableStateFlow<String?>("a")
        // A swap happens only when the current value equals the expected one: "x" is not "a", so
        // the first call fails and "a" stays; the second call matches and stores null.
        assertEquals(false, state.compareAndSet("x", "b"))
        assertEquals(true, state.compareAndSet("a", null))
        assertEquals(null, state.value)
        state.value = "c"
        // first on a state flow gives its current value straight away.
        assertEquals("c", first(state))
        // The state flow already conflates, so DROP_OLDEST with capacity 0 or 1 keeps it as it is
        assertSame(state, StateFlowKt.fuseStateFlow(state, EmptyCoroutineContext, 1, BufferOverflow.DROP_OLDEST))
        // Another buffer runs it through a channel; first() then stops the endless state flow
        val buffered = StateFlowKt.fuseStateFlow(state, EmptyCoroutineContext, 4, BufferOverflow.SUSPEND)
        assertEquals("c", first(buffered))
    }
}
