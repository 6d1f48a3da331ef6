/*
 * Starts the streaming service against the local server's live path, which answers 404. It counts
 * player errors through a listener attached in the service's callback. The test expects the first
 * attempt and two retries to fail. It then waits four more seconds to make sure no fourth attempt
 * follows, and checks that the service reports it is not streaming.
 */
package com.lorvemex.wijangsongkofm;

import static com.lorvemex.wijangsongkofm.StationServerProcess.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class StreamingService2Test {

    @Test
    public void aFailingStreamIsRetriedTwiceThenLeftStopped() throws Exception {
        String base = StationServerProcess.start();
        ServiceController<StreamingService2> controller = Robolectric.buildService(StreamingService2.class).create();
        StreamingService2 service = controller.get();
        AtomicInteger errors = new AtomicInteger();
        service.setCallback(player -> player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                errors.incrementAndGet();
            }
        }));
        service.setStreamUrl(base + "/live"); // the live source is off: 404
        controller.startCommand(0, 1);
        assertTrue(runUntil(() -> errors.get() == 3, 20000));
        // Four seconds of looper and wall time with a condition that never holds, giving any
        // further retry time to show up in the count.
        runUntil(() -> false, 4000);
        assertEquals(3, errors.get());
        assertFalse(service.isStreaming());
        controller.destroy();
    }
}
