/*
 * Drives ChatFragment on the chats/0000 room with 20 stored messages and checks paging, live
 * appends, listener cleanup on dismiss and the rules for sending. idle advances the main looper by
 * half a second, so database callbacks and posted UI work have finished before each assert. shown
 * binds a fresh view holder to read any row's text without scrolling. stored reads the room once
 * to see what sending actually wrote.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lorvemex.wijangsongkofm.activity.LoginActivity;
import com.lorvemex.wijangsongkofm.models.ChatObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.radio.ViewIds;

/** Chat sheet over chats/0000: first page, older pages on scroll up, live appends, sending (its clock is the looper's). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.sheet")
public class ChatFragmentTest {
    private final DatabaseReference chats = FirebaseDatabase.getInstance().getReference("chats/0000");
    private AppCompatActivity activity;
    private ChatFragment sheet;

    @Before
    public void openSheet() {
        // Pins a fixed start time so that time checks do not depend on the real clock.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        FirebaseAuth.getInstance().signOut();
        // Clears the room so that each test starts from the same 20 messages.
        chats.setValue(null);
        for (int i = 0; i < 20; i++) {
            // Writes m0 to m19 under push keys, so key order matches this loop's order.
            chats.child(chats.push().getKey()).setValue(new ChatObject("u", "Ana", "m" + i, "1700000000000", "", "a@x", false).toNewMap());
        }
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        sheet = new ChatFragment();
        sheet.show(activity.getSupportFragmentManager(), "chat");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private RecyclerView list() {
        return sheet.requireView().findViewById(ViewIds.chatRecycler);
    }

    private String shown(int position) {
        RecyclerView list = list();
        // Binding outside the layout lets rows that are not on screen be read too.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(ViewIds.message)).getText().toString();
    }

    private List<String> stored() {
        List<String> messages = new ArrayList<>();
        chats.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot data : snapshot.getChildren()) messages.add(data.child("c2_chat_message").getValue(String.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return messages;
    }

    private void send(String text) {
        View view = sheet.requireView();
        ((EditText) view.findViewById(ViewIds.messageInput)).setText(text);
        view.findViewById(ViewIds.sendButton).performClick();
        idle();
    }

    @Test
    public void loadsTheLastFifteenPagesOlderOnScrollUpAndAppendsNewOnes() {
        // The first page is the last 15 messages, m5 at the top to m19 at the bottom, and the
        // progress bar is hidden once the page has loaded.
        assertEquals(15, list().getAdapter().getItemCount());
        assertEquals("m5", shown(0));
        assertEquals("m19", shown(14));
        assertEquals(View.GONE, sheet.requireView().findViewById(ViewIds.progressBar).getVisibility());

        // Scrolling far up reaches the top and loads the older page, m0 to m4, in front of the
        // existing rows.
        list().scrollBy(0, -100000);
        idle();
        assertEquals(20, list().getAdapter().getItemCount());
        assertEquals("m0", shown(0));

        // A later message is appended at the end as it arrives, giving 21 rows.
        chats.child(chats.push().getKey()).setValue(new ChatObject("u", "Budi", "baru", "1700000000000", "", "b@x", false).toNewMap());
        idle();
        assertEquals(21, list().getAdapter().getItemCount());
        assertEquals("baru", shown(20));

        // Keeps the dismissed sheet's list to show that its live listener was removed: a message
        // written after dismissal does not reach it.
        RecyclerView closed = list();
        sheet.dismiss();
        idle();
        chats.child(chats.push().getKey()).setValue(new ChatObject("u", "Budi", "lagi", "1700000000000", "", "b@x", false).toNewMap());
        idle();
        assertEquals(21, closed.getAdapter().getItemCount());

        // closed before its first page arrives
        sheet = new ChatFragment();
        sheet.show(activity.getSupportFragmentManager(), "chat");
        // Runs the show transaction so the view exists, but without idling, so the first page's
        // read is still pending when the sheet is dismissed.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView early = list();
        sheet.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        chats.child(chats.push().getKey()).setValue(new ChatObject("u", "Budi", "nanti", "1700000000000", "", "b@x", false).toNewMap());
        idle();
        // Expects 15 rows. The pending first page still fills the list, while the message written
        // after dismissal is never appended.
        assertEquals(15, early.getAdapter().getItemCount());
    }

    @Test
    public void sendingNeedsAUserTextAndThreeSecondsBetweenSends() {
        GridLayout templates = sheet.requireView().findViewById(ViewIds.templateGrid);
        // Tapping a template copies its text into the input.
        templates.getChildAt(0).performClick();
        assertEquals(((TextView) templates.getChildAt(0)).getText().toString(),
                ((EditText) sheet.requireView().findViewById(ViewIds.messageInput)).getText().toString());

        send("halo");
        // Sending while signed out opens LoginActivity, dismisses the sheet and stores nothing, so
        // the room still holds 20 messages.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isAdded());
        assertEquals(20, stored().size());

        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google:7:ana@example.com:Ana:", null));
        // Lets three seconds of looper time pass after the signed-out attempt, before any
        // signed-in send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        sheet = new ChatFragment();
        sheet.show(activity.getSupportFragmentManager(), "chat");
        idle();
        ShadowToast.reset();
        send("   ");
        // Whitespace-only text is dropped silently: no toast appears, and the final count shows
        // nothing was written.
        assertNull(ShadowToast.getLatestToast());
        send("satu");
        // dua comes within three seconds of satu and is refused.
        send("dua");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three more seconds tiga is accepted, so only satu and tiga follow the 20 seeded
        // messages.
        send("tiga");
        List<String> messages = stored();
        assertEquals(List.of("satu", "tiga"), messages.subList(20, messages.size()));
    }
}
