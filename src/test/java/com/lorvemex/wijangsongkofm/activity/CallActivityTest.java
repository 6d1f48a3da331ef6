/*
 * Drives CallActivity against the local signaling server, with the Host class acting as the
 * station's end of the socket. Each test builds the activity with call(), optionally passing a
 * username. When a test needs a Host, it connects first so the call finds someone to reach. The
 * test then exchanges JSON messages made of type, target and data. OkHttp threads post UI changes
 * to the main looper, so waitFor and Host.next keep idling it while they wait. The server address
 * lives in the static ServerConfig.socketUrl, which is set before each test.
 */
package com.lorvemex.wijangsongkofm.activity;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvemex.wijangsongkofm.StationServerProcess.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvemex.wijangsongkofm.StationServerProcess;
import com.lorvemex.wijangsongkofm.models.MessageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import app.radio.DrawableIds;
import app.radio.ServerConfig;
import app.radio.SignalingClient;
import databinding.CallBinding;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    /**
     * WebSocket form of the server address, shared with Host.
     */
    private static String url;

    @Before
    public void pointAtServer() throws Exception {
        // The same server serves every test; only the scheme changes from http to ws.
        url = StationServerProcess.start().replace("http:", "ws:");
        ServerConfig.socketUrl = url;
    }

    @Test
    public void callToAbsentHostStoresNotBroadcastingAndFinishes() throws Exception {
        // errorPending and errorMessage are static and survive earlier tests, so the flag is
        // cleared before the test expects it to be set.
        MainActivity.errorPending = false;
        // No Host is connected, so the call has no one to reach.
        CallActivity activity = call("pendengar1");
        waitFor(activity::isFinishing);
        assertTrue(MainActivity.errorPending);
        assertEquals("Penyiar sedang tidak membuka sesi video call", MainActivity.errorMessage);
    }

    @Test
    public void signalingFallsBackWhenThePrimaryUrlFails() throws Exception {
        BlockingQueue<MessageModel> got = new LinkedBlockingQueue<>();
        SignalingClient client = new SignalingClient(got::add);
        // Port 1 refuses connections, so the client must go on to the second URL; the server's
        // first message to a new client is ice_servers.
        client.connect("pendengar2", "ws://127.0.0.1:1/ws", url + "/ws");
        assertEquals("ice_servers", got.poll(10, SECONDS).getType());
        client.disconnect();
    }

    @Test
    public void withoutUsernameNoConnectionAndButtonsToggleIconsAndState() throws Exception {
        CallActivity activity = call(null);
        // Without a username extra, the socket client never opens a WebSocket.
        assertNull(field(field(activity, "socketClient"), "webSocket"));
        CallBinding binding = activity.getBinding();
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The speaker starts on; the mic, camera and speaker clicks below each toggle their
        // control to off once.
        assertTrue(audio.isSpeakerphoneOn());
        binding.micButton.performClick();
        binding.cameraButton.performClick();
        binding.speakerButton.performClick();
        assertIcon(DrawableIds.ic_mic_off, binding.micButton);
        assertIcon(DrawableIds.ic_camera_off, binding.cameraButton);
        assertIcon(DrawableIds.ic_speaker_off, binding.speakerButton);
        assertFalse(audio.isSpeakerphoneOn());
        binding.endCallButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedCallOffersTakesAnswerAndCandidatesAndEndsOnEndCall() throws Exception {
        // The Host connects before the activity so it is present when the call starts.
        Host host = new Host();
        CallActivity activity = call("pendengar3");
        // The call opens with start_call carrying the caller's name, which next() records as the
        // target for replies.
        assertEquals("pendengar3", host.next("start_call").get("name").getAsString());
        host.send("call_response", "\"ok\"");
        // After the accepted response, the activity sends an SDP offer, which begins with v=0.
        assertTrue(host.next("create_offer").get("data").getAsString().startsWith("v=0"));
        host.send("answer_received", "\"v=0 answer\\r\\n\"");
        // A candidate given as plain text rather than an object must be ignored without ending the
        // call.
        host.send("ice_candidate", "\"not a candidate\"");
        host.send("ice_candidate", "{\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"sdpCandidate\":\"candidate:1 1 udp 9 127.0.0.1 5000 typ host\"}");
        Object client = field(activity, "peerConnectionClient");
        PeerConnection connection = (PeerConnection) field(client, "peerConnection");
        // Candidates are applied off the main thread, so the remote description is polled until
        // the valid candidate line has been appended to the answer.
        waitFor(() -> connection.getRemoteDescription() != null
                && connection.getRemoteDescription().description.endsWith("a=candidate:1 1 udp 9 127.0.0.1 5000 typ host\r\n"));
        // The answer text comes first and the only candidate line follows it, so the malformed
        // candidate left no trace.
        assertTrue(connection.getRemoteDescription().description.startsWith("v=0 answer\r\na=candidate"));
        // The calling screen is hidden once the answer has been applied.
        assertEquals(View.GONE, activity.getBinding().callingView.getVisibility());

        activity.getBinding().micButton.performClick();
        activity.getBinding().cameraButton.performClick();
        // The mic and camera clicks disable the local tracks, not only the icons.
        assertFalse(((MediaStreamTrack) field(client, "localAudioTrack")).enabled());
        assertFalse(((MediaStreamTrack) field(client, "localVideoTrack")).enabled());
        activity.getBinding().endCallButton.performClick();
        assertTrue(activity.isFinishing());
        // Ending the call sends hang_up to the host; next() fails the test if it does not arrive
        // within 10 s.
        host.next("hang_up");
        host.close();
    }

    @Test
    public void hangUpFromTheHostEndsTheCall() throws Exception {
        Host host = new Host();
        CallActivity activity = call("pendengar4");
        host.next("start_call");
        // JSON null is the data of the host's hang_up.
        host.send("hang_up", "null");
        waitFor(activity::isFinishing);
        // A hang_up must still reach the host after the activity ends.
        host.next("hang_up");
        host.close();
    }

    private static CallActivity call(String username) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class);
        // A null username leaves the extra out.
        if (username != null) intent.putExtra("username", username);
        return Robolectric.buildActivity(CallActivity.class, intent).setup().get();
    }

    /** Runs the main looper, where OkHttp threads post their view changes, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails the test if the condition does not hold within 10 s, then idles once more so any
        // posted view changes are applied.
        assertTrue(runUntil(condition, 10_000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertIcon(int drawable, ImageButton button) {
        // Compares the resource id the button's drawable was created from.
        assertEquals(drawable, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    private static Object field(Object owner, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The station's host on the signaling server, the callee of CallActivity's calls. */
    private static class Host extends WebSocketListener {
        final BlockingQueue<JsonObject> got = new LinkedBlockingQueue<>();
        final CountDownLatch closed = new CountDownLatch(1);
        final WebSocket socket;
        String caller;

        Host() throws InterruptedException {
            // Connects under the name the app calls by default, read from its string resources.
            String name = RuntimeEnvironment.getApplication().getString(app.radio.StringIds.default_target_username);
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url + "/ws?username=" + name).build(), this);
            // Waiting for ice_servers confirms the server has registered this connection before
            // the test goes on.
            next("ice_servers");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            got.add(JsonParser.parseString(text).getAsJsonObject());
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closed.countDown();
        }

        /** The next message of this type, the others skipped. */
        JsonObject next(String type) throws InterruptedException {
            // Gives up after 10 s of wall time. Each turn idles the main looper so the activity's
            // posted sends and handlers run, then waits up to 20 ms for a message.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                JsonObject message = got.poll(20, MILLISECONDS);
                // Messages of other types are dropped, not kept for later calls.
                if (message != null && type.equals(message.get("type").getAsString())) {
                    // A string name marks the caller, who becomes the target of send().
                    if (message.get("name").isJsonPrimitive()) caller = message.get("name").getAsString();
                    return message;
                }
            }
            throw new AssertionError("no " + type);
        }

        void send(String type, String data) {
            // data is spliced in as raw JSON, so strings must come already quoted. Until next()
            // has seen a name, the target is the text null.
            socket.send("{\"type\":\"" + type + "\",\"target\":\"" + caller + "\",\"data\":" + data + "}");
        }

        void close() throws InterruptedException {
            socket.close(1000, null);
            // 1000 is a normal close; this waits up to 5 s for the server's close to arrive.
            closed.await(5, SECONDS);
        }
    }
}
