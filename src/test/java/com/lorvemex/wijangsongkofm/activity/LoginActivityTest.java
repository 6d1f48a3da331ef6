/*
 * Runs LoginActivity through Google sign-in by answering the sign-in activity it starts with a
 * built account result. It then checks the Firebase user, the profile written to the database, the
 * next screen and the failure toasts. pick() encodes the account in a colon-separated token; the
 * assertions rely on its second, third and fourth parts becoming the user id, email and display
 * name. Both tests sign out first because the Firebase user outlives a test.
 */
package com.lorvemex.wijangsongkofm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.radio.ViewIds;

/** Google sign-in, the Firebase credential, a new user's profile, then the main screen; failures toast. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Picks an account in the Google sign-in screen the activity started; null cancels it. */
    private static void pick(LoginActivity activity, String idToken) {
        ShadowActivity shadow = shadowOf(activity);
        ((ViewGroup) activity.findViewById(ViewIds.signInButton)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        Intent data = new Intent();
        if (idToken != null) {
            // The whole token also goes in as the account's token, so the credential sees every
            // part, including the first.
            String[] fields = idToken.split(":");
            data.putExtra("googleSignInAccount", GoogleSignInAccount.zaa(fields[1], idToken, fields[2], fields[3], null, null, null, Long.MAX_VALUE / 1000, fields[1], new HashSet<>()));
        }
        // A null token answers with an empty intent and RESULT_CANCELED, which is how backing out
        // of the picker arrives.
        shadow.receiveResult(signIn.intent, idToken == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        // The result is handled through main-looper work, so idling completes sign-in before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewUserIsSavedAndTakenToTheMainScreen() {
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // split drops the trailing empty part, leaving four parts.
        pick(activity, "google:login-1:budi@example.com:Budi:");

        assertEquals("Budi", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        String[] email = new String[1];
        // Reads back the profile written under the user's id; the listener fires only after the
        // main looper idles.
        FirebaseDatabase.getInstance().getReference("users/login-1").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                email[0] = snapshot.child("u1_email").getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("budi@example.com", email[0]);
        // On success the activity starts the main screen and finishes itself.
        assertEquals("com.lorvemex.wijangsongkofm.activity.MainActivity2", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failuresToastAndTheLegalLinksOpen() {
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        pick(activity, null);
        // A cancelled pick shows a toast that starts with this prefix followed by the error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login gagal: "));
        // A token of another form is rejected: no user is signed in, and a custom-view toast shows
        // the bare message, so its text is read from that view.
        pick(activity, "nogoogle:1:x@example.com:X");
        assertEquals("Login gagal", ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toastText)).getText().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        activity.findViewById(ViewIds.termsLink).performClick();
        // The terms link opens the same legal page as the menu sheet's terms button.
        assertEquals("https://www.station.example/legal/terms_of_use.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
