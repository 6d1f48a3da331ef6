package coroutines;

import app.coroutine.i_2;

import n8.m_2;
import n8.n_2;
import n8.t_2;

import q8.d_2;

import y8.p_2;

import r8.b_2;

public final class CoroutinesKt {

    /**
     * Resumes the completion with a failure result, then rethrows the same exception unchecked.
     * The caller sees the exception even though completion was already resumed.
     */
    private static final void resumeWithException(d_2<?> completion, Throwable exception) {
        try {
            m_2.a_2 companion = m_2.b;
            completion.resumeWith(m_2.b(n_2.a(exception)));
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resumes completion with Unit. Anything thrown along the way is reported to failureCompletion
     * instead.
     */
    public static final void resumeWithUnit(d_2<? super t_2> completion, d_2<?> failureCompletion) {
        try {
            i_2.b(b_2.c(completion), m_2.b(t_2.a));
        } catch (Throwable exception) {
            resumeWithException(failureCompletion, exception);
        }
    }

    /**
     * Builds a coroutine from block, receiver and completion, then starts it with Unit.
     */
    public static final <R, T> void startCoroutine(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> completion) {
        try {
            i_2.b(b_2.c(b_2.a(block, receiver, completion)), m_2.b(t_2.a));
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable escapes without a throws clause.
        throw (T) thrown;
    }
}
