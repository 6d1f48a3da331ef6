// Stand-in for Firebase Auth's FirebaseUser (a sign-in service: plain stand-in): the Google
// account that signed in (see GoogleAuthProvider). Its Firebase ID token is the readable text
//     idtoken:<uid>:<email>:<display name>
// with an empty field where a value is null, as the station server stand-in reads it.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final String photoUrl;

    FirebaseUser(String uid, String email, String displayName, String photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** A Google account is never an anonymous user. */
    public boolean isAnonymous() {
        return false;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored and the task is already complete; Firebase Auth may fetch a
        // fresh token from its server.
        String token = "idtoken:" + uid + ":" + (email == null ? "" : email) + ":" + (displayName == null ? "" : displayName);
        return Tasks.forResult(new GetTokenResult(token));
    }
}
