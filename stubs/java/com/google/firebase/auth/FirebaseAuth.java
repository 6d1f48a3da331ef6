// Stand-in for Firebase Auth's FirebaseAuth (a sign-in service: plain stand-in), one per process.
// A Google credential signs in the account its ID token names (see GoogleAuthProvider); the
// sign-in counts as a new user the first time that uid signs in during the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Set<String> knownUids = new HashSet<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        // No FirebaseApp is needed here; Firebase Auth's getInstance throws IllegalStateException
        // when the default app is not initialized.
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String[] fields = credential.idToken == null ? new String[0] : credential.idToken.split(":", 5);
        if (fields.length < 2 || !fields[0].equals("google") || fields[1].isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Not a Google ID token: " + credential.idToken));
        }
        currentUser = new FirebaseUser(fields[1], field(fields, 2), field(fields, 3), field(fields, 4));
        boolean newUser = knownUids.add(currentUser.getUid());
        // The task is already complete on return; Firebase Auth's task completes later, after its
        // server answers.
        return Tasks.forResult(new AuthResult(new AdditionalUserInfo(newUser)));
    }

    private static String field(String[] fields, int index) {
        return index < fields.length && !fields[index].isEmpty() ? fields[index] : null;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
