package com.lorvemex.wijangsongkofm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.radio.DrawableIds;
import app.radio.LayoutIds;
import app.radio.StringIds;
import app.radio.ToastHelper;
import app.radio.UserProfileManager;
import app.radio.ViewIds;

/**
 * Activity untuk menangani proses login pengguna menggunakan Google Sign-In.
 * Setelah login berhasil, pengguna akan diarahkan ke halaman utama (MainActivity2).
 * Juga menyediakan akses ke halaman Syarat Penggunaan dan Kebijakan Privasi.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * All three are set in onCreate, and only the click and result callbacks that run after it use
     * them.
     */
    private GoogleSignInClient googleSignInClient;
    private FirebaseAuth firebaseAuth;
    private UserProfileManager newUserHandler;

    // Memproses data akun Google yang didapat setelah pengguna memilih akun
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult rethrows a failed or cancelled account pick as ApiException, so those
            // cases end in the catch block and show a toast.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // With a null account nothing happens: no Firebase sign-in and no message.
            if (account != null) {
                signInWithIdToken(account.getIdToken());
            }
        } catch (ApiException e) {
            Toast.makeText(this, "Login gagal: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Menukar ID Token Google dengan kredensial Firebase
    private void signInWithIdToken(String idToken) {
        // The second argument is the access token. Only the ID token is passed, which
        // GoogleAuthProvider accepts on its own.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // Passing this ties the listener to the activity, so it is removed if the activity stops
        // before the task completes.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, this::onAuthComplete);
    }

    // Event handler untuk callback dari Firebase Auth
    private void onAuthComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            new ToastHelper(this).postToast(DrawableIds.toastIcon, "Login sukses: " + user.getDisplayName());

            // Ambil info tambahan dari hasil autentikasi
            AuthResult result = task.getResult();
            // Additional info can be null. The check below then treats the login as an existing
            // user, so no profile is saved.
            AdditionalUserInfo additionalUserInfo = result.getAdditionalUserInfo();

            // Cek apakah user baru login pertama kali via Google
            if (additionalUserInfo != null && additionalUserInfo.isNewUser()) {
                Log.d("AuthActivity", "Pengguna baru terdeteksi dari Google Sign-In.");
                // Runs only when Firebase reports a newly created account, so an existing user's
                // profile is not written again on each login.
                newUserHandler.saveUserProfile(); // Simpan data profil user
            } else {
                Log.d("AuthActivity", "Pengguna yang sudah ada login dengan Google.");
            }

            // Navigasi ke halaman utama aplikasi
            startActivity(new Intent(this, MainActivity2.class));
            // Finishing removes the login screen from the back stack, so Back from the main screen
            // does not return here.
            finish();
        } else {
            new ToastHelper(this).postToast(DrawableIds.toastIcon, "Login gagal");
        }
    }

    // Handler untuk tombol Sign-In
    private void onSignInClicked(@NonNull View v) {
        startGoogleSignIn();
    }

    // Membuka halaman Syarat Penggunaan
    private void openTermsOfUse(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.station.example/legal/terms_of_use.html"));
        startActivity(intent);
    }

    // Membuka halaman Kebijakan Privasi
    private void openPrivacyPolicy(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.station.example/legal/privacy_policy.html"));
        startActivity(intent);
    }

    // Memulai proses Google Sign-In (kode permintaan 100)
    private void startGoogleSignIn() {
        // Request code 100 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(googleSignInClient.getSignInIntent(), 100);
    }

    // Menerima hasil dari proses Google Sign-In
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code only reach the superclass.
        if (requestCode == 100) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLogin);

        // Konfigurasi Google Sign-In dengan request ID Token
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(StringIds.signInClientId))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The fields must be set before the listeners below are attached, because every handler
        // uses them.
        firebaseAuth = FirebaseAuth.getInstance();
        newUserHandler = new UserProfileManager();

        // Tombol login Google
        SignInButton signInButton = findViewById(ViewIds.signInButton);
        signInButton.setOnClickListener(this::onSignInClicked);

        // Link ke Syarat Penggunaan
        TextView termsLink = findViewById(ViewIds.termsLink);
        termsLink.setOnClickListener(this::openTermsOfUse);

        // Link ke Kebijakan Privasi
        TextView privacyLink = findViewById(ViewIds.privacyLink);
        privacyLink.setOnClickListener(this::openPrivacyPolicy);
    }
}
