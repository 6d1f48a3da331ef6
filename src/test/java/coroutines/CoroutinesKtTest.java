/*
 * Calls the Kotlin coroutine helpers from Java with a completion continuation that appends every
 * resumeWith value to results, so the order of calls matches the index in results. Each Function2
 * lambda stands in for a suspend function that takes a receiver and a continuation; these lambdas
 * never suspend.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class CoroutinesKtTest {
    private final List<Object> results = new ArrayList<>();

    private final Continuation<Object> completion = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    };

    @Test
    public void startCoroutineReportsResultOrFailure() {
        // The lambda returns at once without suspending, so its value goes straight to completion
        // as a successful result.
        Function2<String, Continuation<? super Object>, Object> length = (receiver, continuation) -> receiver.length();
        CoroutinesKt.startCoroutine(length, "abc", completion);
        Function2<String, Continuation<? super Object>, Object> failing = (receiver, continuation) -> {
            throw new IllegalStateException(receiver);
        };
        CoroutinesKt.startCoroutine(failing, "boom", completion);

        assertEquals(3, results.get(0));
        // The failure arrives wrapped as a Result; throwOnFailure unwraps it and rethrows it with
        // the receiver text kept as its message.
        assertEquals("boom", assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(results.get(1))).getMessage());
    }

    @Test
    public void resumeWithUnitResumes() {
        // completion is passed as both arguments, and the single Unit in results shows that it was
        // resumed exactly once.
        CoroutinesKt.resumeWithUnit(completion, completion);
        assertEquals(List.of(Unit.INSTANCE), results);
    }
}
