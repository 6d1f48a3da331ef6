/*
 * Runs under Robolectric, so the android.credentials, android.app.slice and android.os classes
 * exist on the JVM, and checks the helpers that create or call those platform objects. One test
 * builds credential exceptions and slices through the factories and reads their fields back. The
 * other passes a result and an error through the dispatchers to a single OutcomeReceiver and
 * checks that both arrive in call order.
 */
package platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import android.app.slice.Slice;
import android.net.Uri;
import android.os.OutcomeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @Test
    public void factoriesBuildPlatformObjects() {
        // The first argument is the exception's type string and the second is its message; only
        // the message is read back here.
        assertEquals("no credential", GetCredentialExceptionFactory.create("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", "no credential").getMessage());
        assertEquals("t", CreateCredentialExceptionFactory.create("t", "m").getType());
        assertEquals("t", ClearCredentialStateExceptionFactory.create("t", "m").getType());

        Uri uri = Uri.parse("content://test/slice");
        // SliceSpecFactory.create is given the spec type and revision 2, and the built slice
        // reports that revision through getSpec.
        Slice.Builder builder = SliceBuilderFactory.create(uri, SliceSpecFactory.create("spec", 2));
        Slice slice = builder.build();
        assertEquals(uri, slice.getUri());
        assertEquals(2, slice.getSpec().getRevision());
        // A builder made from another one builds a sub-slice below the parent's uri
        assertEquals("content://test/slice/_gen/0", SliceBuilderCopier.copy(builder).build().getUri().toString());
    }

    @Test
    public void outcomeDispatchReachesReceiver() {
        List<Object> seen = new ArrayList<>();
        // The receiver is declared as Object, so both dispatch calls have to go through
        // OutcomeReceiverCast.asOutcomeReceiver to get a typed receiver.
        Object receiver = new OutcomeReceiver<Object, Throwable>() {
            @Override
            public void onResult(Object result) {
                seen.add(result);
            }

            @Override
            public void onError(Throwable error) {
                seen.add(error);
            }
        };
        Exception error = new Exception();
        OutcomeResultDispatcher.dispatchResult(OutcomeReceiverCast.asOutcomeReceiver(receiver), "ok");
        OutcomeErrorDispatcher.dispatchError(OutcomeReceiverCast.asOutcomeReceiver(receiver), error);
        // The expected list holds "ok" from onResult and then the exception from onError: each
        // dispatcher reaches only its own callback, before it returns.
        assertEquals(List.of("ok", error), seen);
    }
}
