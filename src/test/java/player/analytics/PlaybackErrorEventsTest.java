/*
 * Checks that PlaybackErrorEvents.createPlaybackErrorEventBuilder gives a working
 * android.media.metrics builder: an event built from an exception, an error code and an age of 5
 * reports that code and age back.
 */
package player.analytics;

import static org.junit.Assert.assertEquals;

import android.media.metrics.PlaybackErrorEvent;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorEventsTest {
    @Test
    public void builderBuildsAnErrorEvent() {
        PlaybackErrorEvent event = PlaybackErrorEvents.createPlaybackErrorEventBuilder()
                .setException(new IOException("down"))
                .setErrorCode(PlaybackErrorEvent.ERROR_IO_NETWORK_CONNECTION_FAILED)
                .setTimeSinceCreatedMillis(5).build();
        assertEquals(PlaybackErrorEvent.ERROR_IO_NETWORK_CONNECTION_FAILED, event.getErrorCode());
        assertEquals(5, event.getTimeSinceCreatedMillis());
    }
}
