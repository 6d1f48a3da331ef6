/*
 * Drives MainActivity2 end to end under Robolectric against a local station server from
 * StationServerProcess, whose address setUp writes into ServerConfig before each test. Most tests
 * go through launch, which follows the real start path: the splash screen finishes, its intent
 * opens MainActivity2, and that activity's started-service intent becomes a StreamingService2
 * pointed at the server's /stream. Tests then poll views, the service and the Media3 player
 * through runUntil while the looper and the clock move. Static title and call state in
 * StreamingService2 and PhoneCallListener is reset in setUp and tearDown so one test's leftovers
 * cannot satisfy another test's wait.
 */
package com.lorvemex.wijangsongkofm.activity;

import static com.lorvemex.wijangsongkofm.StationServerProcess.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.Player;

import com.lorvemex.wijangsongkofm.PacedAudioTrack;
import com.lorvemex.wijangsongkofm.StationServerProcess;
import com.lorvemex.wijangsongkofm.StreamingService2;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.radio.DrawableIds;
import app.radio.PhoneCallListener;
import app.radio.ServerConfig;
import app.radio.StringIds;
import app.radio.ViewIds;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class MainActivity2Test {
    /**
     * Titles the track-title view may show once the stream plays; the first test waits until the
     * view shows one of them. One holds a line break because the title loop moves a parenthesised
     * part onto its own line.
     */
    private static final List<String> TITLES = Arrays.asList("Nada Senja - Angin Pagi", "Kelana Band - Jalan Pulang",
            "COMMERCIAL BREAK", "Rara Ayu - Lagu Rindu\n(Versi Akustik)", "Tiga Warna - Hujan di Kota");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root URL of the local station server, set anew in each setUp; the stream, admin, live and
     * HLS paths are all built from it.
     */
    private String base;
    /**
     * Kept so tearDown can pause, stop and destroy the screen; a test that already destroyed it
     * sets it to null so tearDown skips it.
     */
    private ActivityController<MainActivity2> main;
    private ServiceController<StreamingService2> service;
    /**
     * Filled by the callback installed in launch, so it stays null until the service hands over
     * its player; tests read it only after waiting for playback.
     */
    private Player player;

    @Before
    public void setUp() throws Exception {
        // A fresh process: no title seen yet.
        Field seen = StreamingService2.class.getDeclaredField("currentTrackTitle");
        // The title field is private and static, so reflection is the only way to clear it before
        // each test.
        seen.setAccessible(true);
        seen.set(null, "");
        StreamingService2.setLastTrackTitle("");
        base = StationServerProcess.start();
        // The trailing slash is part of the site root that the status poll and web links build on.
        ServerConfig.websiteUrl = base + "/";
        // The HLS playlist is what video mode opens; the retry test swaps it for a playlist the
        // server does not have.
        ServerConfig.streamUrl = base + "/hls/Streaming.m3u8";
    }

    @After
    public void tearDown() {
        // inCall is static, so a call left open by a test would otherwise still block the title
        // and playback in the next test.
        PhoneCallListener.inCall = false;
        // main is null when no screen was built or when the test already destroyed its own.
        if (main != null) main.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    /** Opens the app from the launcher: the splash, the main screen, the service it starts (on the stand-in). */
    private MainActivity2 launch() throws Exception {
        // setup runs create, start and resume on the splash screen, which starts its timer.
        ActivityController<OpenActivity> splash = Robolectric.buildActivity(OpenActivity.class).setup();
        // The first wait only lets 2.9 s pass; the splash must still be open then and must finish
        // within another 0.2 s, which pins its delay between 2.9 and 3.1 s.
        runUntil(() -> splash.get().isFinishing(), 2900);
        assertFalse(splash.get().isFinishing());
        assertTrue(runUntil(() -> splash.get().isFinishing(), 200));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        // The screen is built from the splash's own intent, so any extras it carries reach
        // MainActivity2.
        main = Robolectric.buildActivity(MainActivity2.class, next).setup();
        // setup alone does not report window focus, so it is delivered here as a real launch
        // would.
        main.windowFocusChanged(true);
        // Robolectric records a started service instead of running it, so the test builds the
        // service from that recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StreamingService2.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(StreamingService2.class, started).create();
        // The stream URL and the player callback are set before startCommand so that the player
        // created on start plays the server's /stream and its reference reaches this test.
        service.get().setStreamUrl(base + "/stream");
        service.get().setCallback(p -> player = p);
        service.startCommand(0, 1);
        return main.get();
    }

    /**
     * Same as launch but returns only once the service reports streaming, failing after 15 s.
     */
    private MainActivity2 launchPlaying() throws Exception {
        MainActivity2 activity = launch();
        assertTrue(runUntil(() -> service.get().isStreaming(), 15000));
        return activity;
    }

    private static String text(MainActivity2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(MainActivity2 activity, int id) {
        // Compares icons by the resource id the drawable was inflated from, since drawable objects
        // differ per call.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherOpensMainScreenWhoseServicePlaysTheStreamWithItsTitle() throws Exception {
        MainActivity2 activity = launch();
        assertTrue(runUntil(() -> TITLES.contains(text(activity, ViewIds.trackTitle)), 20000));
        String title = StreamingService2.getLastTrackTitle();
        assertFalse(title.trim().isEmpty());
        // The service must be in the foreground with a notification, and notification id 1 must
        // carry the same title the service last saw.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(title, shadowOf(manager).getNotification(1).extras.getString("android.text"));
        // A fully opaque VU meter and a pause icon mark the playing state.
        assertEquals(1f, activity.findViewById(ViewIds.vuMeter).getAlpha(), 0f);
        assertEquals(DrawableIds.iconPause, icon(activity, ViewIds.playPauseButton));

        // The pause sets the stopped status only while the player plays, not while it rebuffers.
        assertTrue(runUntil(() -> player.isPlaying(), 5000));
        // The click happens only after player.isPlaying is true, because a pause during
        // rebuffering does not set the stopped status.
        activity.findViewById(ViewIds.playPauseButton).performClick();
        assertTrue(service.get().isPaused());
        // A wait that never succeeds; it just lets 2.5 s of player and title-loop work pass before
        // the checks.
        runUntil(() -> false, 2500);
        assertFalse(player.isPlaying());
        assertEquals(DrawableIds.iconPlay, icon(activity, ViewIds.playPauseButton));
        assertEquals(activity.getString(StringIds.statusStopped), text(activity, ViewIds.trackTitle));
        // A second click resumes, and the stream must reach streaming again within 15 s.
        activity.findViewById(ViewIds.playPauseButton).performClick();
        assertFalse(service.get().isPaused());
        assertTrue(runUntil(() -> service.get().isStreaming(), 15000));
    }

    @Test
    public void titleLoopFormatsTheTrackTitleAndShowsTheCallUntilItEndsAndPlaysAgain() throws Exception {
        MainActivity2 activity = launchPlaying();
        // The loop writes only a title that differs from the one it wrote last, while the service's
        // status broadcast shows a stream title unformatted: so each case changes what the loop
        // shows, and the first is none of the stand-in's titles. A stream title that changes during
        // a case replaces the case's title once; the next change comes 25 s later.
        String[][] cases = {
                {"Artis - Lagu -", "Artis - Lagu"}, {"Jeda Iklan -", "COMMERCIAL BREAK"},
                {"Artis (Lagu)", "Artis\n(Lagu)"}, {"Spot ~+ 12", "COMMERCIAL BREAK"},
                {"A (B) (C)", "A (B) (C)"}, {"  ", activity.getString(StringIds.noTrackTitle)}};
        for (String[] c : cases) {
            // Each case gets a second try, because one change of the stream's own title during the
            // 1.5 s wait can overwrite the title set by the first try.
            assertTrue(c[0], showsTitleAs(activity, c[0], c[1]) || showsTitleAs(activity, c[0], c[1]));
        }
        // A new listener is driven by hand; its callbacks set the static inCall flag that the
        // title loop and the service read.
        PhoneCallListener calls = new PhoneCallListener(app);
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, ""); // the state on registration
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        String inCall = activity.getString(StringIds.inCallTitle);
        // While ringing, the title loop must replace the track title with the in-call text within
        // 1.5 s.
        assertTrue(runUntil(() -> text(activity, ViewIds.trackTitle).equals(inCall), 1500));
        // Going idle clears the call flag and must restart playback, after which the title leaves
        // the in-call text.
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertFalse(PhoneCallListener.inCall);
        assertTrue(runUntil(() -> service.get().isStreaming(), 15000));
        assertTrue(runUntil(() -> !text(activity, ViewIds.trackTitle).equals(inCall), 1500));
    }

    /**
     * Sets the service's last title and waits up to 1.5 s for the view to show the formatted form;
     * it returns false on timeout so the caller can retry.
     */
    private static boolean showsTitleAs(MainActivity2 activity, String title, String shown) throws Exception {
        StreamingService2.setLastTrackTitle(title);
        return runUntil(() -> text(activity, ViewIds.trackTitle).equals(shown), 1500);
    }

    @Test
    public void aStoppedScreenLeavesItsTitleAlone() throws Exception {
        MainActivity2 activity = launchPlaying();
        // Pausing and stopping the screen must halt its title loop, so a hand-written "X" survives
        // 2.5 s of looper time.
        main.pause().stop();
        ((TextView) activity.findViewById(ViewIds.trackTitle)).setText("X");
        runUntil(() -> false, 2500);
        assertEquals("X", text(activity, ViewIds.trackTitle));
        // Destroyed here and nulled so tearDown does not pause or stop it a second time.
        main.destroy();
        main = null;
    }

    @Test
    public void videoButtonWorksBeforeTheServiceExists() {
        // Built without the splash or launch, so no service is created and the video button must
        // work with no service instance.
        main = Robolectric.buildActivity(MainActivity2.class).setup();
        assertNull(StreamingService2.getInstance());
        main.get().findViewById(ViewIds.playButton).performClick();
        assertEquals("Radio Streaming", text(main.get(), ViewIds.videoLabel));
    }

    @Test
    public void shimmerVuMeterAndTitleFollowTheServiceBroadcasts() throws Exception {
        main = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 activity = main.get();
        // Sends the same local broadcast action the service sends, with its extra names.
        Intent update = new Intent("com.lorvemex.wijangsongkofm.ACTION_STREAMING_UPDATE");
        // The same Intent is reused, so the second broadcast still carries the "Menghubungkan..."
        // title along with its new extras.
        LocalBroadcastManager.getInstance(app).sendBroadcast(update.putExtra("isBuffer", true).putExtra("mainTrack", "Menghubungkan..."));
        // 400 ms lets the local broadcast arrive and the animation and alpha changes run.
        runUntil(() -> false, 400);
        assertNotNull(activity.findViewById(ViewIds.animatedIcon).getAnimation());
        assertEquals("Menghubungkan...", text(activity, ViewIds.trackTitle));
        assertEquals(0f, activity.findViewById(ViewIds.vuMeter).getAlpha(), 0f);
        // With buffering off and the meter on, the shimmer animation must be cleared and the meter
        // shown.
        LocalBroadcastManager.getInstance(app).sendBroadcast(update.putExtra("isBuffer", false).putExtra("vuMeterView", true));
        runUntil(() -> false, 400);
        assertEquals(null, activity.findViewById(ViewIds.animatedIcon).getAnimation());
        assertEquals(1f, activity.findViewById(ViewIds.vuMeter).getAlpha(), 0f);
    }

    @Test
    public void volumeSliderAndMuteSetTheMusicStream() {
        main = Robolectric.buildActivity(MainActivity2.class).setup();
        // Window focus is delivered as in a real launch before the slider is touched.
        main.windowFocusChanged(true);
        MainActivity2 activity = main.get();
        AudioManager audio = app.getSystemService(AudioManager.class);
        View container = activity.findViewById(ViewIds.volumeContainer);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        long now = SystemClock.uptimeMillis();
        // A touch at the container's right edge maps to the highest volume step.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, container.getWidth(), 5, 0));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Moving to half the width must give a level strictly between 0 and max; that level is
        // kept to check that unmuting restores it.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, container.getWidth() / 2f, 5, 0));
        int half = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(half > 0 && half < max);

        // The first click mutes to 0 and the second restores the level held before muting.
        activity.findViewById(ViewIds.volumeIcon).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.findViewById(ViewIds.volumeIcon).performClick();
        assertEquals(half, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Dragging to x = 0 sets the volume to 0 and must switch the icon to the mute drawable.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 5, 0));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(DrawableIds.icVolumeMute, icon(activity, ViewIds.volumeIcon));
    }

    @Test
    public void statusPollShowsListenersAndBadgeAndAPickedSourceSwitchesTheStream() throws Exception {
        MainActivity2 activity = launchPlaying();
        // Waits for a positive listener count written as digits without a leading zero and
        // followed by "Pendengar", for example "3 Pendengar".
        assertTrue(runUntil(() -> text(activity, ViewIds.listeners).matches("[1-9]\\d* Pendengar"), 11000));
        assertEquals("AutoDJ", text(activity, ViewIds.liveBadge));
        try {
            // Turns on the server's live source; the finally block turns it off again so later
            // tests see the server without one.
            post(base + "/admin/live?on=1");
            assertTrue(runUntil(() -> text(activity, ViewIds.liveBadge).equals("LIVE"), 12000));

            activity.findViewById(ViewIds.streamInfoButton).performClick();
            runUntil(() -> false, 500);
            // The stream-info sheet is taken as the only fragment in the manager once the button
            // has had 500 ms to show it.
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
            LinearLayout rows = sheet.requireDialog().findViewById(ViewIds.sourceListId);
            assertEquals(2, rows.getChildCount());
            // With the live source on, the sheet lists two sources; picking the second must move
            // the player to the server's /live within 15 s.
            rows.getChildAt(1).performClick();
            assertTrue(runUntil(() -> service.get().isStreaming()
                    && player.getCurrentMediaItem().localConfiguration.uri.toString().equals(base + "/live"), 15000));

            // Tapping the listener count opens WebViewActivity with a URL for the mount now
            // playing.
            activity.findViewById(ViewIds.listeners).performClick();
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("?mount=live"));
        } finally {
            post(base + "/admin/live?on=0");
        }
    }

    @Test
    public void failedStatusPollHidesTheListeners() {
        // Nothing listens on port 1 on the loopback address, so the status request fails at once.
        ServerConfig.websiteUrl = "http://127.0.0.1:1/";
        // The screen is created and started but not resumed, so the listener count can be checked
        // as visible before any poll has run.
        main = Robolectric.buildActivity(MainActivity2.class).create().start();
        View listeners = main.get().findViewById(ViewIds.listeners);
        assertEquals(View.VISIBLE, listeners.getVisibility());
        // Resuming starts the poll, whose failure must hide the listener count within 5 s.
        main.resume();
        assertTrue(runUntilQuietly(() -> listeners.getVisibility() == View.GONE));
    }

    @Test
    public void videoModeSwapsLabelsStopsTheRadioAndReturns() throws Exception {
        MainActivity2 activity = launchPlaying();
        // Entering video mode swaps the two labels, shows a PlayerView that has a player, and must
        // stop the radio stream within 2 s.
        activity.findViewById(ViewIds.playButton).performClick();
        assertEquals("Radio Streaming", text(activity, ViewIds.videoLabel));
        assertEquals("Video Streaming", text(activity, ViewIds.radioLabel));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.playerView).getVisibility());
        assertNotNull(((androidx.media3.ui.PlayerView) activity.findViewById(ViewIds.playerView)).getPlayer());
        assertTrue(runUntil(() -> !service.get().isStreaming(), 2000));

        // The second click leaves video mode, hides the player view and must resume the radio
        // within 15 s.
        activity.findViewById(ViewIds.playButton).performClick();
        assertEquals("Video Streaming", text(activity, ViewIds.videoLabel));
        assertEquals(View.GONE, activity.findViewById(ViewIds.playerView).getVisibility());
        assertTrue(runUntil(() -> service.get().isStreaming(), 15000));
    }

    @Test
    public void videoRetriesTwiceThenReturnsToRadioWithAToast() throws Exception {
        MainActivity2 activity = launchPlaying();
        // A playlist the server does not have, so every video load fails.
        ServerConfig.streamUrl = base + "/hls/none.m3u8";
        activity.findViewById(ViewIds.playButton).performClick();
        // For 6 s no toast may appear and the label stays in video mode while retries run; the
        // toast and the return to radio come after them, within 15 s.
        assertFalse(runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 6000));
        assertEquals("Radio Streaming", text(activity, ViewIds.videoLabel));
        assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Gagal memuat video"));
        assertEquals("Video Streaming", text(activity, ViewIds.videoLabel));
    }

    @Test
    public void exitStopsTheServiceAndGoesHome() throws Exception {
        MainActivity2 activity = launchPlaying();
        activity.findViewById(ViewIds.exitButton).performClick();
        // Exit must stop StreamingService2 by intent and send the user to the home screen.
        assertEquals(StreamingService2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Robolectric only records the stop, so the test destroys the service itself and then
        // checks that it cleared its instance and its notifications.
        service.destroy();
        service = null;
        assertEquals(null, StreamingService2.getInstance());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    /**
     * Turns runUntil's checked InterruptedException into an AssertionError for callers that
     * declare no exceptions, with a fixed 5 s limit.
     */
    private static boolean runUntilQuietly(java.util.function.BooleanSupplier condition) {
        try {
            return runUntil(condition, 5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends an empty POST to the local server; reading the response code is what sends the
     * request, and anything but 200 fails the test.
     */
    private static void post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
        connection.disconnect();
    }
}
