/*
 * Handles the API login response. When the body is non-null, its token is stored in
 * MainActivity.apiToken and used to start the authorized verify call. VerifyCallback then reports
 * the result of that call back to the same activity.
 */
package com.lorvemex.wijangsongkofm.activity;

import android.util.Log;

import com.lorvemex.wijangsongkofm.callbacks.CallbackLogin;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback handler for login responses.
 */
class LoginCallback implements Callback<CallbackLogin> {

    /**
     * Package-visible so that VerifyCallback can reach the activity through this callback.
     */
    final MainActivity activity;

    LoginCallback(MainActivity activity) {
        this.activity = activity;
}

@Override
    public void onResponse(Call<CallbackLogin> call, Response<CallbackLogin> response) {
        CallbackLogin loginResponse = response.body();
        // Retrofit gives a null body for unsuccessful status codes, so the chain stops here and
        // apiToken keeps its previous value.
        if (loginResponse == null) return;
        
        Log.d("MainActivity", "API CallbackLogin Login: " + loginResponse.login);
        Log.d("MainActivity", "API CallbackLogin Token received: " + (loginResponse.token != null));
        MainActivity.apiToken = loginResponse.token;
        ApiClient.getAuthorizedApi(loginResponse.token).verify().enqueue(new VerifyCallback(this));
}

@Override
    public void onFailure(Call<CallbackLogin> call, Throwable t) {
        t.printStackTrace();
}
}
