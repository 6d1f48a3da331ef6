/*
 * Checks that CallbackRegistry.invokeAll calls its callbacks from the last added to the first, and
 * that a second call repeats that order.
 */
package support.core;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CallbackRegistryTest {
    @Test
    @SuppressWarnings("unchecked")
    public void invokeAllRunsCallbacksNewestFirstEveryTime() throws Exception {
        List<String> calls = new ArrayList<>();
        CallbackRegistry registry = new CallbackRegistry();
        // The list is filled through the private field by reflection, so renaming the field breaks
        // the test.
        Field field = CallbackRegistry.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        List<Callback> callbacks = (List<Callback>) field.get(registry);
        callbacks.add(() -> calls.add("first"));
        callbacks.add(() -> calls.add("second"));
        registry.invokeAll();
        registry.invokeAll();
        assertEquals(List.of("second", "first", "second", "first"), calls);
    }
}
