/*
 * Exercises sequences from the Kotlin standard library. The sequence and iterator builders run
 * their block only when values are pulled, and run it again on every pass. An exception in the
 * block comes out of the terminal call, and a sequence over a one-shot iterator refuses a second
 * pass.
 */
package sequences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class SequencesTest {
    @Test
    fun buildersYieldLazily() {
        val steps = ArrayList<String>()
        val numbers = sequence {
            steps.add("start")
            yield(1)
            yield(2)
            steps.add("end")
        }
        val doubled = numbers.map { it * 2 }
        // map is lazy as well, so nothing has run before toList pulls the values.
        assertEquals(emptyList<String>(), steps)
        assertEquals(listOf(2, 4), doubled.toList())
        // Each pass runs the block again
        assertEquals(listOf(1, 2), numbers.asIterable().toList())
        assertEquals(listOf("start", "end", "start", "end"), steps)

        val it = iterator { yield("a") }
        assertEquals("a", it.next())
        assertFalse(it.hasNext())
        assertThrows(NoSuchElementException::class.java) { it.next() }
        assertThrows(IllegalStateException::class.java) { sequence<Int> { error("boom") }.toList() }
    }

    @Test
    fun constrainedSequenceAllowsOnePass() {
        val once = listOf(1, 2, 3).iterator().asSequence()
        assertEquals(listOf(1, 2, 3), once.toList())
        assertThrows(IllegalStateException::class.java) { once.toList() }
        // Iterator.asSequence is already constrained to one pass, so constrainOnce returns the
        // same object.
        assertSame(once, once.constrainOnce())
    }
}
