/*
 * Runs the user screen through Robolectric's full lifecycle and checks that the content root holds
 * at least one child, which shows that the activity set a layout during creation.
 */
package com.lorvemex.wijangsongkofm.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Test
    public void showsTheUserLayout() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(content);
        assertTrue(content.getChildCount() > 0);
    }
}
