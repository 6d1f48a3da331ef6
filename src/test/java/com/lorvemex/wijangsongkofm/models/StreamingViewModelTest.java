/*
 * Feeds two broadcasts into the view model and reads the state it publishes after each one. The
 * flags of each broadcast set the loading and visualizer fields anew, while a null title keeps the
 * title from the earlier broadcast.
 */
package com.lorvemex.wijangsongkofm.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamingViewModelTest {

    @Test
    public void buildsEachStateFromTheBroadcastKeepingOnlyTheTitle() {
        StreamingViewModel model = new StreamingViewModel();
        model.processBroadcastData("Lagu Satu", true, false);
        StreamingUiState state = model.uiState.getValue();
        assertEquals("Lagu Satu", state.mainRadioTitle);
        assertFalse(state.isLoading);
        assertTrue(state.showVisualizer);

        model.processBroadcastData(null, false, true);
        state = model.uiState.getValue();
        assertEquals("Lagu Satu", state.mainRadioTitle);
        assertTrue(state.isLoading);
        assertFalse(state.showVisualizer);
    }
}
