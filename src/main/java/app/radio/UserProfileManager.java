package app.radio;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.lorvemex.wijangsongkofm.models.UserObject;

/**
 * A dedicated helper class to manage user profile data in the Firebase Realtime Database.
 * This class handles the logic for creating or updating a user's profile details.
 */
public class UserProfileManager {

    private final DatabaseReference usersRef;
    private final FirebaseAuth auth;

    public UserProfileManager() {
        // All profiles are stored under the top-level users node.
        this.usersRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("users");
        this.auth = FirebaseAuth.getInstance();
    }

    /**
     * Saves the current user's profile information to the Realtime Database.
     */
    public void saveUserProfile() {
        FirebaseUser firebaseUser = auth.getCurrentUser();

        // Nothing to save without a suitable signed-in user.
        if (firebaseUser == null || firebaseUser.isAnonymous()) {
            return;
        }

        String uid = firebaseUser.getUid();
        // A null name or photo falls back to a fixed string. Email has no fallback and is stored
        // as returned.
        String name = firebaseUser.getDisplayName() != null ? firebaseUser.getDisplayName() : "Guest";
        String email = firebaseUser.getEmail();
        String image = firebaseUser.getPhotoUrl() != null ? firebaseUser.getPhotoUrl().toString() : "default_avatar_profile_icon";
        String presence = "online";

        UserObject userObject = new UserObject(uid, name, email, image, presence);

        // Write the profile under the user's id.
        usersRef.child(uid).setValue(userObject.toMapForCreation())
                .addOnCompleteListener(task -> {
                    // Runs after saveUserProfile has returned. The outcome is only logged, never
                    // reported to the caller or retried.
                    if (task.isSuccessful()) {
                        Log.d("ProfileManager", "Profil pengguna berhasil dibuat di database.");
                    } else {
                        Log.e("ProfileManager", "Gagal membuat profil pengguna: ", task.getException());
                    }
                });
    }
}
