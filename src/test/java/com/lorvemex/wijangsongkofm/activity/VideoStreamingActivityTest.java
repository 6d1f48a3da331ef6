/*
 * Exercises the video streaming screen against a Realtime Database reference and a local station
 * server process, which serves the HLS stream URL. start builds the launching intent with post,
 * user and stream extras, drives the activity to resumed and idles the looper; tearDown releases
 * the player and winds the controller down, and one test also calls it midway before starting a
 * second activity. Helpers read database paths through single-value listeners, count children,
 * find top-level chats by message, and type and send a message. Each test uses its own post id, so
 * the chat paths of different tests never overlap.
 */
package com.lorvemex.wijangsongkofm.activity;

import static com.lorvemex.wijangsongkofm.StationServerProcess.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lorvemex.wijangsongkofm.StationServerProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.radio.ExtraKeys;
import app.radio.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamingActivityTest {
    /**
     * Root reference shared by the seeding writes and the read helpers.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();
    private ActivityController<VideoStreamingActivity> controller;

    private VideoStreamingActivity start(String postId, String uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoStreamingActivity.class)
                .putExtra(ExtraKeys.postId, postId).putExtra(ExtraKeys.uid, uid).putExtra(ExtraKeys.name, "Budi")
                .putExtra(ExtraKeys.email, "budi@example.com").putExtra(ExtraKeys.picture, "")
                .putExtra(ExtraKeys.streamUrl, StationServerProcess.start() + "/hls/Streaming.m3u8")
                .putExtra(ExtraKeys.postTitle, "Konser Malam").putExtra(ExtraKeys.postDesc, "Langsung dari studio");
        // setup() runs create, start and resume; the stream URL points at whatever base address
        // the server process returned from start().
        controller = Robolectric.buildActivity(VideoStreamingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        // controller is still null when a test never launched the activity.
        if (controller == null) return;
        // The player is released explicitly so playback does not outlive the test; the null check
        // skips an activity that holds no player.
        if (controller.get().player != null) controller.get().player.release();
        controller.pause().stop().destroy();
    }

    /**
     * Builds one chat record with the keys the screen reads; the timestamp is stored as a string
     * and the picture is left empty.
     */
    private static Map<String, Object> chat(String name, String message) {
        Map<String, Object> chat = new HashMap<>();
        chat.put("c1_chat_name", name);
        chat.put("c2_chat_message", message);
        chat.put("c3_chat_timestamp", "1700000000000");
        chat.put("c4_chat_picture", "");
        return chat;
    }

    /**
     * The one-element array lets the anonymous listener hand the snapshot out. The idle at 190
     * runs the callback, so the result stays null if the database has not answered by then or if
     * the read is cancelled.
     */
    private DataSnapshot read(String path) {
        DataSnapshot[] read = new DataSnapshot[1];
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) { read[0] = snapshot; }
            public void onCancelled(DatabaseError error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    private int count(String path) {
        int count = 0;
        // Counts direct children only; a null snapshot from read would throw here.
        for (DataSnapshot ignored : read(path).getChildren()) count++;
        return count;
    }

    /** The key of the top-level chat of post vs3 whose message is this text, or null. */
    private String topLevel(String message) {
        // Only direct children of chats/vs3 are scanned, so a message stored under some chat's
        // c6_chat_reply never matches; this is how the test tells a reply from a top-level chat.
        for (DataSnapshot chat : read("chats/vs3").getChildren()) {
            if (message.equals(chat.child("c2_chat_message").getValue())) return chat.getKey();
        }
        return null;
    }

    private static void tap(View view) {
        // Only an ACTION_DOWN at (1,1) is dispatched, with no matching UP; the assertions after
        // each tap show that the screen reacts to the down event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static void send(VideoStreamingActivity activity, String text) {
        ((EditText) activity.findViewById(ViewIds.message_input)).setText(text);
        activity.findViewById(ViewIds.send_message).performClick();
        // Idling lets the database write and the resulting UI updates finish before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headerVideoBoxOverlayAndDoubleBackToClose() throws Exception {
        VideoStreamingActivity activity = start("vs1", "u1");
        assertEquals("Konser Malam", ((TextView) activity.findViewById(ViewIds.header_title)).getText().toString());
        assertEquals("Langsung dari studio", ((TextView) activity.findViewById(ViewIds.header_description)).getText().toString());
        View box = activity.findViewById(ViewIds.video_container);
        assertTrue(box.getLayoutParams().width > 0);
        // The width is divided by 16 before multiplying by 9, with integer truncation: a width of
        // 1080 gives 1080/16 = 67, then 67*9 = 603, not 607.
        assertEquals(box.getLayoutParams().width / 16 * 9, box.getLayoutParams().height);

        View video = activity.findViewById(ViewIds.video_view);
        View controls = activity.findViewById(ViewIds.controls_layout);
        tap(video);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.more_button).getVisibility());
        // The first tap shows the controls and the more button and dims the video to half alpha.
        assertEquals(0.5f, video.getAlpha(), 0f);
        // After the more button is clicked, the next tap hides the controls again and restores
        // full alpha.
        activity.findViewById(ViewIds.more_button).performClick();
        tap(video);
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(1f, video.getAlpha(), 0f);

        // The first back press only shows the toast. Idling 2100 ms lets the press window lapse,
        // so the next press counts as a first press again and does not finish; only the third,
        // pressed straight after, closes the screen.
        activity.onBackPressed();
        assertEquals("Please click again to close video streaming", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsTheHlsStreamOnTheTextureViewAndPausesWithTheScreen() throws Exception {
        VideoStreamingActivity activity = start("vs2", "u1");
        Player player = activity.player;
        // runUntil polls the condition up to a limit of 20000; it passes only once the player is
        // READY and playing the stream from the server process.
        assertTrue(runUntil(() -> player.getPlaybackState() == Player.STATE_READY && player.isPlaying(), 20000));
        assertEquals(View.GONE, activity.findViewById(ViewIds.loading_bar).getVisibility());
        controller.pause();
        // Pausing the activity must clear playWhenReady on the same player instance.
        assertFalse(player.getPlayWhenReady());
    }

    private static RecyclerView replies(RecyclerView list) {
        // Position 49 is the last of the 50 shown rows; a null result means that row is not laid
        // out yet, which is why callers poll instead of asserting once.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(49);
        return last == null ? null : last.itemView.findViewById(ViewIds.chat_reply_list);
    }

    private static int replyCount(RecyclerView list) {
        RecyclerView replyList = replies(list);
        // -1 marks a reply list that is missing or unbound, keeping that case apart from a bound
        // but empty adapter, which returns 0.
        return replyList == null || replyList.getAdapter() == null ? -1 : replyList.getAdapter().getItemCount();
    }

    @Test
    public void chatsWithRepliesAndReplyMode() throws Exception {
        Map<String, Object> chats = new HashMap<>();
        // This seeds 51 chats, c00 to c50, and 11 replies, r00 to r10, under c50, but the screen
        // shows 50 chats and 10 replies, so both lists are capped. Zero-padded keys make their
        // text order match their number order, so c50 sorts last.
        for (int i = 0; i <= 50; i++) chats.put(String.format("c%02d", i), chat("Nama" + i, "Pesan" + i));
        Map<String, Object> replies = new HashMap<>();
        for (int i = 0; i <= 10; i++) replies.put(String.format("r%02d", i), chat("Penjawab", "Jawab" + i));
        ((Map<String, Object>) chats.get("c50")).put("c6_chat_reply", replies);
        // The chats are seeded before start so that the screen's first load already sees them.
        db.child("chats/vs3").setValue(chats);

        VideoStreamingActivity activity = start("vs3", "u1");
        RecyclerView list = activity.findViewById(ViewIds.chat_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty_chat_layout).getVisibility());
        // the list scrolls to its newest chat, whose last 10 replies load under it
        assertTrue(runUntil(() -> replyCount(list) == 10, 5000));
        // the replies stop with the screen; those of a chat bound again stay stopped
        RecyclerView.Adapter<?> before = replies(list).getAdapter();
        // Stopping the screen must empty the reply adapter that was bound before.
        controller.pause().stop();
        assertEquals(0, before.getItemCount());
        controller.start().resume();
        // After restart, a new adapter must be bound with 10 replies while the old one stays at 0,
        // so a stopped adapter is never reused.
        assertTrue(runUntil(() -> replyCount(list) == 10 && replies(list).getAdapter() != before, 5000));
        assertEquals(0, before.getItemCount());
        View last = list.findViewHolderForAdapterPosition(49).itemView;
        assertEquals("Pesan50", ((TextView) last.findViewById(ViewIds.message)).getText().toString());

        // Clicking the reply count on the c50 row puts the input into reply mode for that chat.
        last.findViewById(ViewIds.reply_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView replyName = activity.findViewById(ViewIds.reply_name);
        assertEquals(View.VISIBLE, replyName.getVisibility());
        assertEquals("Balas ke Nama50", replyName.getText().toString());
        send(activity, "Balasan");
        // 12 is the 11 seeded replies plus "Balasan", so the message went under c50; the next line
        // checks that it was not also written at the top level.
        assertEquals(12, count("chats/vs3/c50/c6_chat_reply"));
        assertNull(topLevel("Balasan"));
        // Reply mode lasts for one send only: the next message lands at the top level.
        send(activity, "Sesudahnya");
        assertTrue(topLevel("Sesudahnya") != null);

        // Reply mode is entered again and then closed, to check that the close button cancels it
        // without sending anything.
        last.findViewById(ViewIds.reply_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(ViewIds.reply_close).performClick();
        assertEquals(View.GONE, replyName.getVisibility());
        send(activity, "Tanpa balasan");
        // The sender name comes from the launching intent's name extra, and the reply count
        // staying at 12 shows the message was not sent as a reply.
        assertEquals("Budi", read("chats/vs3/" + topLevel("Tanpa balasan") + "/c1_chat_name").getValue());
        assertEquals(12, count("chats/vs3/c50/c6_chat_reply"));
    }

    @Test
    public void noChatsEmptyMessageAndSendingSignedOut() throws Exception {
        VideoStreamingActivity activity = start("vs4", "u1");
        // A post with no chats shows empty_chat_text, while empty_chat_layout stays gone.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_chat_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty_chat_layout).getVisibility());
        // A whitespace-only message counts as empty: a toast appears and nothing is written.
        send(activity, "   ");
        assertEquals("Message cannot be empty!", ShadowToast.getTextOfLatestToast());
        assertFalse(read("chats/vs4").exists());
        // The first activity is torn down by hand, because start overwrites controller and @After
        // only cleans up the last one.
        tearDown();

        // The static flag is reset because it persists across activities in the same test JVM; the
        // empty uid below makes the user count as signed out.
        MainActivity.loginPending = false;
        activity = start("vs5", "");
        send(activity, "Halo");
        assertTrue(MainActivity.loginPending);
        // Sending while signed out sets the login flag and finishes the screen instead of writing
        // the chat.
        assertTrue(activity.isFinishing());
        assertFalse(read("chats/vs5").exists());
    }
}
