package com.lorvemex.wijangsongkofm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorvemex.wijangsongkofm.callbacks.CallbackConfig;

import app.radio.LayoutIds;

import retrofit2.Call;

/* Splash Screen saat aplikasi dibuka */
public class OpenActivity extends Activity {

    Call<CallbackConfig> callbackCall = null;

    private final Handler handler = new Handler();

    private final Runnable splashDone = () -> onSplashDelayElapsed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash stays up for 3000 ms, then moves on to MainActivity2 unless it was left
        // before. Nothing else decides when it ends.
        setContentView(LayoutIds.activityOpen);

        // Penundaan untuk menjalankan logika setelah splash
        handler.postDelayed(splashDone, 3000); // 3000 milidetik = 3 detik
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its 3000 ms opens nothing.
        handler.removeCallbacks(splashDone);
    }

    // Dipanggil setelah penundaan splash selesai
    private void onSplashDelayElapsed() {
        goToMainActivity();
    }

    private void goToMainActivity() {
        startActivity(new Intent(this, MainActivity2.class));
        // Finishing drops the splash from the back stack, so Back from the main screen does not
        // show it again.
        finish();
    }
}
