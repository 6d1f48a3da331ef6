/*
 * Checks the database behaviour that the chat sheets rely on. send pushes a key and writes one
 * chat map through updateChildren. messages reads a query once and lists its message texts in the
 * query's order. Each read or listener is followed by idling the main looper, so the callbacks
 * have run before the asserts.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lorvemex.wijangsongkofm.models.ChatObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The database rules the chat sheets rest on: push order, query windows, live appends, multi-path updates. */
@RunWith(RobolectricTestRunner.class)
public class ChatDataTest {
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();

    private String send(String room, String message) {
        // Push keys sort in creation order, so ordering by key gives send order.
        String key = root.child("chats").child(room).push().getKey();
        Map<String, Object> updates = new HashMap<>();
        // The write goes through a path-keyed update map, the same shape the multi-path test uses.
        updates.put("/chats/" + room + "/" + key,
                new ChatObject("u1", "Ana", message, "1700000000", "p", "a@x", false).toNewMap());
        root.updateChildren(updates);
        return key;
    }

    /**
     * Collects texts in the snapshot's child order, which follows the query's ordering. It returns
     * an empty list when nothing matched.
     */
    private static List<String> messages(Query query) {
        List<String> result = new ArrayList<>();
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot data : snapshot.getChildren()) {
                    result.add(data.child("c2_chat_message").getValue(String.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void pagesComeInSendOrderAndLaterSendsArriveLive() {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < 20; i++) keys.add(send("window", "m" + i));
        DatabaseReference chats = root.child("chats/window");

        // With 20 messages m0 to m19, the last 15 by key are m5 to m19.
        List<String> latest = messages(chats.orderByKey().limitToLast(15));
        assertEquals(15, latest.size());
        assertEquals("m5", latest.get(0));
        assertEquals("m19", latest.get(14));
        // Ending before m5's key leaves only m0 to m4, fewer than the limit of 15, as the page
        // just older than the first one.
        assertEquals(List.of("m0", "m1", "m2", "m3", "m4"),
                messages(chats.orderByKey().endBefore(keys.get(5)).limitToLast(15)));
        // Nothing comes before the first key, so the page before the oldest message is empty.
        assertEquals(List.of(), messages(chats.orderByKey().endBefore(keys.get(0)).limitToLast(15)));

        List<String> added = new ArrayList<>();
        // Starting after the last known key means existing messages are not replayed, and only
        // later sends reach onChildAdded.
        chats.orderByKey().startAfter(keys.get(19)).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                added.add(snapshot.getKey() + "=" + snapshot.child("c2_chat_message").getValue(String.class));
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // None of the 20 existing messages is delivered to the new listener.
        assertEquals(List.of(), added);
        String key = send("window", "new");
        shadowOf(Looper.getMainLooper()).idle();
        // The new send arrives exactly once, under the key that send returned.
        assertEquals(List.of(key + "=new"), added);
    }

    @Test
    public void multiPathUpdateWritesEachPathAndKeepsSiblings() {
        String chat = send("video", "question");
        Map<String, Object> reply = new HashMap<>();
        reply.put("c2_chat_message", "answer");
        Map<String, Object> updates = new HashMap<>();
        // In one update, writes a reply deep inside the existing message and a value in a
        // different room.
        updates.put("/chats/video/" + chat + "/c6_chat_reply/r1", reply);
        updates.put("/chats/other/x/c2_chat_message", "elsewhere");
        root.updateChildren(updates);

        DataSnapshot[] seen = new DataSnapshot[1];
        root.child("chats").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        DataSnapshot message = seen[0].child("video").child(chat);
        assertEquals("question", message.child("c2_chat_message").getValue(String.class));
        // The original message's own fields survive the deeper write, because updateChildren
        // replaces only the paths it names.
        assertEquals(false, message.child("c8_chat_replied").getValue());
        assertEquals("answer", message.child("c6_chat_reply/r1/c2_chat_message").getValue());
        assertEquals("elsewhere", seen[0].child("other/x/c2_chat_message").getValue(String.class));
        // No field appears that neither write named.
        assertFalse(message.hasChild("c9_chat_response"));
    }
}
