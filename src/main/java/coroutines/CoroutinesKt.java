/*
 * Starts coroutines and resumes continuations through their interceptor, sending any throwable
 * from that start or resume to a completion as a failure. startCoroutine builds the coroutine from
 * a block and its receiver, then resumes it with Unit. resumeWithUnit resumes an existing
 * continuation the same way. On failure, resumeWithException hands the failure to the completion
 * and then rethrows unchecked.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutinesKt {

    /**
     * The catch also wraps the explicit throw, so the caller always gets a throwable: the original
     * one, or whatever resumeWith itself threw.
     */
    private static final void resumeWithException(Continuation<?> completion, Throwable exception) {
        try {
            completion.resumeWith(ResultKt.createFailure(exception));
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void resumeWithUnit(Continuation<? super Unit> completion, Continuation<?> failureCompletion) {
        try {
            IntrinsicsKt.intercepted(completion).resumeWith(Unit.INSTANCE);
        } catch (Throwable exception) {
            resumeWithException(failureCompletion, exception);
        }
    }

    public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        try {
            IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)).resumeWith(Unit.INSTANCE);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast targets an erased type variable, so no checked exception is declared; the
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
