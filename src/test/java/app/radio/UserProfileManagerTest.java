/*
 * Checks that UserProfileManager writes nothing while signed out. Once a user is signed in, it
 * must store a map of exactly six fields under that user's id. read turns a single value event
 * into a plain return value by idling the main looper until the listener has run.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileManagerTest {

    /**
     * Returns the value at ref. It returns null if the listener never fired or was cancelled,
     * because the array slot then stays unset.
     */
    static Object read(DatabaseReference ref) {
        Object[] value = new Object[1];
        ref.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // The listener runs on the main looper, so value[0] holds nothing until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void savesTheSignedInUsersCreationMapOnly() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("users");
        auth.signOut();
        Object before = read(users);
        new UserProfileManager().saveUserProfile();
        // Equal snapshots before and after show that no user record was written while signed out.
        assertEquals(before, read(users));

        // Taken before saving, so the stored creation time must fall between this reading and the
        // clock reading at the check.
        long start = System.currentTimeMillis();
        auth.signInWithCredential(GoogleAuthProvider.getCredential("google:profile-1:ana@example.com", null));
        new UserProfileManager().saveUserProfile();

        @SuppressWarnings("unchecked")
        Map<String, Object> saved = (Map<String, Object>) read(users.child("profile-1"));
        assertEquals("Guest", saved.get("u0_name"));
        assertEquals("ana@example.com", saved.get("u1_email"));
        assertEquals("default_avatar_profile_icon", saved.get("u2_picture"));
        assertEquals("online", saved.get("u3_status"));
        assertEquals("true", saved.get("u5_is_active"));
        long createdAt = (Long) saved.get("u4_create_at");
        assertTrue(createdAt >= start && createdAt <= System.currentTimeMillis());
        // Six entries show that no field beyond those checked is written.
        assertEquals(6, saved.size());
    }
}
