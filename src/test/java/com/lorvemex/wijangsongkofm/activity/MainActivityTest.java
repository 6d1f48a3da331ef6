/*
 * Exercises MainActivity under Robolectric: the two-page ViewPager, the volume slider and mute
 * button, the WebView and the routing of its pop-up links, the no-internet and message dialogs,
 * Google sign-in checked against a local station API, and StreamingService2 controlled through the
 * headset, phone calls and taps. Most tests need only start. Tests that need audio use playing,
 * which builds the service by hand on the local server's stream and steps the main looper until
 * the player plays. setUp signs out of FirebaseAuth and clears the static flags on MainActivity,
 * PhoneCallListener and StreamingService2 so each test begins from the same state.
 */
package com.lorvemex.wijangsongkofm.activity;

import static com.lorvemex.wijangsongkofm.StationServerProcess.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.lorvemex.wijangsongkofm.StationServerProcess;
import com.lorvemex.wijangsongkofm.StreamingService2;
import com.lorvemex.wijangsongkofm.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.radio.DrawableIds;
import app.radio.PhoneCallListener;
import app.radio.ServerConfig;
import app.radio.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * main is never destroyed in tearDown; only the hand-built service is.
     */
    private ActivityController<MainActivity> main;
    private ServiceController<StreamingService2> service;
    /**
     * Set by start and read by view, text and the reflection helper; it stays null in a test that
     * never calls start.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Statics outlive a test class in the sandbox: no user signed in, no service left running.
        FirebaseAuth.getInstance().signOut();
        // The instance field is private and static, so reflection clears it and no service left
        // over from another test is found.
        java.lang.reflect.Field service = StreamingService2.class.getDeclaredField("instance");
        service.setAccessible(true);
        service.set(null, null);
        // The chained assignment sets all three static flags to false.
        MainActivity.loginPending = MainActivity.errorPending = PhoneCallListener.inCall = false;
        // Pages are counted from 1 here, while the ViewPager counts from 0; the toggle test checks
        // both.
        MainActivity.currentPage = 1;
        // Granted up front so code that checks the phone-state permission finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup alone does not deliver window focus, so it is reported here.
        main.windowFocusChanged(true);
        return activity = main.get();
    }

    /**
     * Starts MainActivity, then the radio service on the stand-in's stream, and returns while the
     * player plays. Robolectric's audio track takes data at once, so playing lasts until the main
     * looper runs again: the tests then act synchronously.
     */
    private StreamingService2 playing() throws Exception {
        start();
        String base = StationServerProcess.start();
        // Built without an intent and pointed at the server's /stream before startCommand creates
        // the player.
        service = Robolectric.buildService(StreamingService2.class).create();
        service.get().setStreamUrl(base + "/stream");
        service.startCommand(0, 1);
        untilPlaying(service.get());
        return service.get();
    }

    /** Runs the main looper's tasks one at a time, at about real time, until the player plays. */
    private static void untilPlaying(StreamingService2 s) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Only idle milliseconds count toward the 15 s budget; time spent running tasks is not
        // counted.
        for (int ms = 0; ms < 15000 && !s.isStreaming(); ) {
            if (!main.isIdle()) {
                // One task at a time, so the streaming check runs between tasks and the loop stops
                // as soon as the player plays.
                main.runOneTask();
            } else {
                // The fake clock and real time move together in 1 ms steps, so the looper's
                // delayed tasks come due while network threads make real progress.
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                Thread.sleep(1);
                ms++;
            }
        }
        assertTrue(s.isStreaming());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private static void idle(long ms) {
        // Runs every main-looper task that falls due within the given span of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean touch(View v, int action, float x) {
        // Builds an event with down time 0 at height 1; the return value says whether the view
        // handled it.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 1, 0));
    }

    private static int drawableOf(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void startsTheServiceAndTheToggleSwitchesPagesTitlesAndIcon() {
        start();
        // Creating the screen must start StreamingService2.
        assertEquals(StreamingService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ViewPager pager = view(ViewIds.viewPager);
        // The toggle flips between pages: ViewPager item 1 is page 2, the website page, with its
        // title and icon; toggling again returns to item 0, page 1, titled "Radio".
        view(ViewIds.pagerToggleButton).performClick();
        // One second of fake time lets the page change settle before the checks.
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, MainActivity.currentPage);
        assertEquals("Website", text(ViewIds.pageTitleView));
        assertEquals(DrawableIds.pagerWebIcon, drawableOf(view(ViewIds.pagerToggleButton)));
        view(ViewIds.pagerToggleButton).performClick();
        idle(1000);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, MainActivity.currentPage);
        assertEquals("Radio", text(ViewIds.pageTitleView));
    }

    @Test
    public void mainFragmentFollowsTheServiceBroadcasts() {
        start();
        Intent update = new Intent("com.lorvemex.wijangsongkofm.ACTION_STREAMING_UPDATE");
        // One broadcast sets a title, shows the meter and starts buffering, which animates the
        // cover image.
        LocalBroadcastManager.getInstance(app).sendBroadcast(update.putExtra("mainTrack", "Nada Senja").putExtra("vuMeterView", true).putExtra("isBuffer", true));
        idle(500);
        assertEquals("Nada Senja", text(ViewIds.TITLE_TEXT));
        assertNotNull(view(ViewIds.COVER_IMAGE).getAnimation());

        // a new view of the fragment shows the meter again
        androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment radio = fragments.getFragments().stream().filter(f -> f instanceof ui.screen.MainFragment).findFirst().get();
        fragments.beginTransaction().detach(radio).commitNow();
        fragments.beginTransaction().attach(radio).commitNow();
        idle(500);
        View meter = view(ViewIds.VU_METER);
        assertEquals(1f, meter.getAlpha(), 0.01);

        // The title extra is removed so the next broadcast carries none; the title shown must stay
        // "Nada Senja".
        update.removeExtra("mainTrack");
        LocalBroadcastManager.getInstance(app).sendBroadcast(update.putExtra("vuMeterView", false).putExtra("isBuffer", false));
        idle(500);
        assertEquals("Nada Senja", text(ViewIds.TITLE_TEXT));
        // meter refers to the view built after the reattach, which must now be hidden, with the
        // cover animation cleared.
        assertEquals(0f, meter.getAlpha(), 0.01);
        assertNull(view(ViewIds.COVER_IMAGE).getAnimation());
    }

    @Test
    public void volumeSliderAndMuteButtonSetTheMusicVolume() {
        start();
        AudioManager audio = app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        View track = view(ViewIds.volumeTrack);
        ImageView mute = view(ViewIds.muteButton);
        // The track has a width only once layout has run; without one, the x positions below would
        // not map to volume levels.
        assertTrue(track.getWidth() > 0);
        // Touching at x = width sets the highest step; moving to x = 0 sets 0 and switches the
        // mute button to the off icon.
        touch(track, MotionEvent.ACTION_DOWN, track.getWidth());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(track, MotionEvent.ACTION_MOVE, 0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(DrawableIds.volumeOff, drawableOf(mute));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // With the volume at 5, the first press mutes to 0 and the second restores 5.
        touch(mute, MotionEvent.ACTION_DOWN, 1);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(mute, MotionEvent.ACTION_DOWN, 1);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The icon change is checked after 10 ms of looper time rather than right after the press.
        idle(10);
        assertEquals(DrawableIds.volumeOn, drawableOf(mute));
    }

    @Test
    public void webViewLoadsHomeErrorPageAndRoutesPopupUrls() {
        start();
        WebView web = view(ViewIds.webView);
        // The WebView opens the site home on create.
        assertEquals("https://www.radio-station.example/", shadowOf(web).getLastLoadedUrl());
        // A host lookup error replaces the page with the bundled error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://x.example/");
        assertEquals("file:///android_asset/error-page.html", shadowOf(web).getLastLoadedUrl());

        // onCreateWindow hands the new pop-up WebView back through this transport; it must accept
        // the request and show the pop-up in a dialog.
        WebView.WebViewTransport transport = web.new WebViewTransport();
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, msg));
        WebView popup = transport.getWebView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebViewClient routes = shadowOf(popup).getWebViewClient();

        // Site URLs load inside the pop-up itself, start no activity and leave the dialog open.
        String[] internal = {"https://www.radio-station.example/login.php", "https://www.radio-station.example/news",
                "https://www.radio-station.example/hotel-smsweb"};
        for (String url : internal) {
            assertTrue(routes.shouldOverrideUrlLoading(popup, url));
            assertEquals(url, shadowOf(popup).getLastLoadedUrl());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        assertTrue(dialog.isShowing());
        // Mail, SMS, phone, WhatsApp and market links each start ACTION_VIEW with the exact URL
        // and close the pop-up dialog.
        for (String url : new String[] {"mailto:radio@example.com", "sms:123", "tel:123", "https://wa.me/62812?text=whatsapp", "market://details?id=x"}) {
            routes.shouldOverrideUrlLoading(popup, url);
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
            assertFalse(dialog.isShowing());
        }
        // The latest toast comes from the WhatsApp link, the last link above that shows one.
        assertEquals("Sedang Membuka Whatsapp...", ShadowToast.getTextOfLatestToast());
        // The shareapps scheme opens a chooser that wraps an ACTION_SEND intent.
        routes.shouldOverrideUrlLoading(popup, "shareapps://share");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // From here, starting an activity that nothing resolves fails, so the fallbacks run: the
        // market link loads the Play Store web page in the pop-up, WhatsApp shows a not-installed
        // toast, and mail starts nothing.
        shadowOf(app).checkActivities(true);
        routes.shouldOverrideUrlLoading(popup, "market://details?id=x");
        assertEquals("https://play.google.com/store/apps/details?id=x", shadowOf(popup).getLastLoadedUrl());
        routes.shouldOverrideUrlLoading(popup, "whatsapp://send?text=hi");
        assertEquals("Whatsapp belum terinstall di android anda...", ShadowToast.getTextOfLatestToast());
        routes.shouldOverrideUrlLoading(popup, "mailto:radio@example.com");
        assertNull(shadowOf(app).getNextStartedActivity());
        // The pop-up has its own error handling, which loads the same error page.
        routes.onReceivedError(popup, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://x.example/");
        assertEquals("file:///android_asset/error-page.html", shadowOf(popup).getLastLoadedUrl());
    }

    @Test
    public void noInternetDialogRetriesUntilTheNetworkIsBack() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network the activity must open the no-internet dialog on start.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = view(ViewIds.webView);
        // about:blank is loaded first so a later reload of the home page shows up as the last
        // loaded URL.
        web.loadUrl("about:blank");
        // Retrying while still offline must keep the dialog open.
        dialog.findViewById(ViewIds.retryButton).performClick();
        assertTrue(dialog.isShowing());
        // Once a connected Wi-Fi network is reported, retry dismisses the dialog and reloads the
        // home page.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(ViewIds.retryButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://www.radio-station.example/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void googleSignInLogsInAndVerifiesWithTheStationApi() throws Exception {
        // The station API is the local server, which answers the verification call.
        ServerConfig.apiUrl = StationServerProcess.start();
        start();
        // Marks a login as in progress, as the prompt would; a successful login must clear it.
        MainActivity.loginPending = true;
        // The account is built through zaa; its ids, email, name and token are the values the
        // assertions below compare against.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1001", "google:1001:ana@example.com:Ana",
                "ana@example.com", "Ana", null, null, null, 0L, "1001", Collections.emptySet());
        // Request code 9001 is the same code the login prompt uses when it starts sign-in.
        activity.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // Verification runs off the main thread, so the test waits up to 10 s for the activity to
        // hold a user.
        assertTrue(runUntil(() -> currentUser() != null, 10000));
        assertEquals("Ana", MainActivity.userName);
        assertEquals("1001", MainActivity.userId);
        assertEquals("idtoken:1001:ana@example.com:Ana", MainActivity.idToken);
        assertFalse(MainActivity.loginPending);
        assertNotNull(MainActivity.apiToken);
        assertEquals("ana@example.com", currentUser().email);
        assertEquals("1001", currentUser().uid);
    }

    private User currentUser() {
        return (User) field("currentUser");
    }

    /**
     * Reads a private field of the started activity by reflection and turns lookup failures into
     * an AssertionError.
     */
    private Object field(String name) {
        try {
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void resumeShowsTheLoginPromptAndThePendingMessage() {
        MainActivity.loginPending = MainActivity.errorPending = true;
        MainActivity.errorMessage = "user is not online";
        start();
        // Both pending flags make resume show two dialogs: the login prompt first and the message
        // second.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog login = shown.get(0), message = shown.get(1);
        assertEquals("user is not online", ((TextView) message.findViewById(ViewIds.messageText)).getText().toString());
        // OK on the message closes it and clears both the pending flag and the stored text.
        message.findViewById(ViewIds.okButton).performClick();
        assertFalse(message.isShowing());
        assertFalse(MainActivity.errorPending);
        assertEquals("", MainActivity.errorMessage);
        // OK on the login prompt closes it and starts sign-in for result with request code 9001.
        login.findViewById(ViewIds.okButton).performClick();
        assertFalse(login.isShowing());
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backHomeAndVolumeKeys() {
        start();
        ViewPager pager = view(ViewIds.viewPager);
        pager.setCurrentItem(1);
        // Back on the second page returns to the first page, consumes the key and starts nothing;
        // back on the first page goes to the home screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, pager.getCurrentItem());
        assertNull(shadowOf(app).getNextStartedActivity());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The home key is consumed and also goes to the home screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // A volume key release makes the screen read the music volume again: at 0 it shows the off
        // icon and puts the thumb at x = 0.
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(10);
        assertEquals(DrawableIds.volumeOff, drawableOf(view(ViewIds.muteButton)));
        assertEquals(0f, view(ViewIds.volumeThumb).getX(), 0.01);
    }

    @Test
    public void homeButtonStopsTheServiceAndGoesHome() {
        start();
        view(ViewIds.homeButton).performClick();
        assertEquals(StreamingService2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The home button stops the service and sets keepRunning to false.
        assertFalse(MainActivity.keepRunning);
    }

    @Test
    public void trackTitlePollFormatsTheStreamTitle() throws Exception {
        StreamingService2 s = playing();
        // The poller is run by hand, so each case is checked at once with no waiting.
        Runnable poll = (Runnable) field("metadataPoller");
        // Traced: a trailing dash is dropped, ad or jingle titles become "COMMERCIAL BREAK", a
        // single parenthesis moves to a new line, two groups are left as they are, and a blank
        // title shows the no-info text.
        String[][] cases = {{"Kelana Band - Jalan Pulang -", "Kelana Band - Jalan Pulang"},
                {"Iklan - Jeda Sponsor", "COMMERCIAL BREAK"}, {"Jingle ~+", "COMMERCIAL BREAK"},
                {"Rara Ayu - Lagu Rindu (Versi Akustik)", "Rara Ayu - Lagu Rindu\n(Versi Akustik)"},
                {"A (B) (C)", "A (B) (C)"}, {" ", "Info lagu tidak tersedia"}};
        for (String[] c : cases) {
            StreamingService2.setLastTrackTitle(c[0]);
            poll.run();
            assertEquals(c[1], text(ViewIds.trackTitleView));
        }
        // A call overrides any stream title with the in-call text.
        PhoneCallListener.inCall = true;
        poll.run();
        assertEquals("Sedang ada panggilan telepon", text(ViewIds.trackTitleView));
        PhoneCallListener.inCall = false;
        // While the player is paused, a poll must leave the title as it is even after the call
        // ends.
        s.pause();
        poll.run();
        assertEquals("Sedang ada panggilan telepon", text(ViewIds.trackTitleView));
    }

    @Test
    public void headsetUnplugPausesPlugResumesAndRepeatsAreIgnored() throws Exception {
        StreamingService2 s = playing();
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        // The first receiver registered for headset plugs is the one driven here, by direct
        // onReceive calls.
        BroadcastReceiver headset = shadowOf(app).getReceiversForIntent(plug).get(0);
        // Unplugging, state 0, stops playback, and plugging in, state 1, resumes it.
        headset.onReceive(app, plug.putExtra("state", 0));
        assertFalse(s.isStreaming());
        headset.onReceive(app, plug.putExtra("state", 1));
        untilPlaying(s);
        // After a manual pause, another plug-in event must not resume playback.
        s.pause();
        headset.onReceive(app, plug.putExtra("state", 1));
        assertTrue(s.isPaused());
    }

    @Test
    public void phoneRingingAndOffHookPauseAfterTheFirstCallbackAndIdleResumes() throws Exception {
        StreamingService2 s = playing();
        // A fresh listener's first callback does not pause playback.
        new PhoneCallListener(app).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        assertTrue(s.isStreaming());
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        // The state change goes through TelephonyManager to the listener registered on start,
        // which pauses playback and sets inCall.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(s.isStreaming());
        assertTrue(PhoneCallListener.inCall);
        // Returning to idle clears inCall and playback resumes; an off-hook call pauses it again.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(PhoneCallListener.inCall);
        untilPlaying(s);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(s.isStreaming());
    }

    private void tap(View v) {
        // A press and release at x = 10 with no movement, which counts as a tap.
        touch(v, MotionEvent.ACTION_DOWN, 10);
        touch(v, MotionEvent.ACTION_UP, 10);
    }

    @Test
    public void tapOnThePagerTogglesPlaybackOnTheFirstPageOnly() throws Exception {
        StreamingService2 s = playing();
        View pager = view(ViewIds.viewPager);
        // On the first page a tap toggles pause; the second tap must resume, and the test waits
        // until the player plays again.
        tap(pager);
        assertTrue(s.isPaused());
        tap(pager);
        assertFalse(s.isPaused());
        untilPlaying(s);
        // On page 2 a tap must leave playback running.
        MainActivity.currentPage = 2;
        tap(pager);
        assertTrue(s.isStreaming());
    }
}
