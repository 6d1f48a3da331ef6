// Stand-in for Firebase Auth's GoogleAuthProvider (a sign-in service: plain stand-in).
//
// Google ID token form. Without Google's servers, the Google sign-in side carries as the
// account's ID token a readable text naming the account:
//     google:<account id>:<email>:<display name>:<photo url>
// for example "google:1001:ana@example.com:Ana:https://example.com/ana.png". Only the account id is
// required; a missing or empty field reads as null, and the display name may hold no ':'. The
// signed-in Firebase user is that account, with the account id as its uid. Any other form fails
// the sign-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // accessToken is ignored; Firebase keeps it and rejects a call where both tokens are null.
        return new AuthCredential(idToken);
    }
}
