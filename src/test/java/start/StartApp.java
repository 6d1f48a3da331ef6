/*
 * Drives the real screens and service in the order a user meets them. It starts the local server
 * and points ServerConfig at it, waits for OpenActivity to finish, and builds MainActivity2 from
 * the intent the splash launched. It then builds StreamingService2 from the intent the main screen
 * queued. runUntil is given a condition and a limit, and the printed text and the screenshot are
 * taken only after the playing state, the track title and the listener count have all shown up.
 */
package start;

import static com.lorvemex.wijangsongkofm.StationServerProcess.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.lorvemex.wijangsongkofm.PacedAudioTrack;
import com.lorvemex.wijangsongkofm.StationServerProcess;
import com.lorvemex.wijangsongkofm.StreamingService2;
import com.lorvemex.wijangsongkofm.activity.MainActivity2;
import com.lorvemex.wijangsongkofm.activity.OpenActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.radio.ServerConfig;
import app.radio.StringIds;
import app.radio.ViewIds;

/**
 * Runs the app as a user starts it, on Robolectric, against the station stand-in on 127.0.0.1:8090
 * (started here unless it already runs): the splash, then the main screen and its radio service.
 * Prints what the main screen shows and writes target/start/main-screen.png.
 * Not a test: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        // ServerConfig is set before the first activity is built, so the screens and the service
        // created below start with the local addresses already in place.
        String base = StationServerProcess.start(8090);
        ServerConfig.websiteUrl = base + "/";
        ServerConfig.streamUrl = base + "/hls/Streaming.m3u8";
        Application app = RuntimeEnvironment.getApplication();

        ActivityController<OpenActivity> splash = Robolectric.buildActivity(OpenActivity.class).setup();
        System.out.println("Splash shown");
        // getNextStartedActivity gives null when nothing has been started, so the test first waits
        // for the splash to finish and only then asks for the intent it launched.
        runUntil(() -> splash.get().isFinishing(), 4000);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The main screen is built from that same intent, so it gets whatever extras the splash
        // put into it.
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class, next).setup();
        main.windowFocusChanged(true);
        // Android creates the service that the main screen starts.
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric only records startService. Building the service from the recorded intent and
        // calling create and then startCommand, with flags 0 and start id 1, runs its onCreate and
        // onStartCommand.
        ServiceController<StreamingService2> service = Robolectric.buildService(StreamingService2.class, started).create().startCommand(0, 1);
        MainActivity2 activity = main.get();
        System.out.println("Main screen shown; radio service started on " + activity.getString(StringIds.streamUrl));

        TextView listeners = activity.findViewById(ViewIds.listeners);
        // The pattern requires a number of 1 or more with no leading zero: "12 Pendengar" matches,
        // but "0 Pendengar" does not.
        runUntil(() -> service.get().isStreaming() && !StreamingService2.getLastTrackTitle().isEmpty()
                && listeners.getText().toString().matches("[1-9]\\d* Pendengar"), 30000);
        // The condition is never true, so this is a plain wait over the whole limit, and late view
        // updates land before the text is read.
        runUntil(() -> false, 1500);
        System.out.println("Title:     " + text(activity, ViewIds.trackTitle).replace('\n', ' '));
        // Playing wins over buffering, and stopped covers every other case.
        System.out.println("Status:    " + (service.get().isStreaming() ? "playing" : service.get().isBuffering() ? "buffering" : "stopped")
                + " (" + text(activity, ViewIds.radioLabel) + ")");
        System.out.println("Listeners: " + text(activity, ViewIds.listeners));
        System.out.println("Badge:     " + text(activity, ViewIds.liveBadge));

        View root = activity.getWindow().getDecorView();
        // Under GraphicsMode NATIVE, draw renders real pixels into this bitmap, which has the
        // decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/main-screen.png");
        // FileOutputStream does not create folders, so target/start is made here when it is
        // missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        main.pause().stop().destroy();
        service.destroy();
    }

    private static String text(MainActivity2 activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
