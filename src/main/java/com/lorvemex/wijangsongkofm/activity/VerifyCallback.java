/*
 * Handles the verify response that LoginCallback starts. When the body is non-null, its user is
 * logged and passed to the activity held by the login callback; empty bodies are ignored and
 * failures only print a stack trace.
 */
package com.lorvemex.wijangsongkofm.activity;

import android.util.Log;

import com.lorvemex.wijangsongkofm.callbacks.CallbackVerify;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback handler for verification responses.
 */
class VerifyCallback implements Callback<CallbackVerify> {

    private final LoginCallback loginCallback;
    VerifyCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
}

@Override
    public void onResponse(Call<CallbackVerify> call, Response<CallbackVerify> response) {
        CallbackVerify verifyResponse = response.body();
        if (verifyResponse == null) return;
        
        Log.d("MainActivity", "API CallbackVerify verified: " + verifyResponse.verified);
        Log.d("MainActivity", "API CallbackVerify user: " + verifyResponse.user.getInString());
        // Reaches the activity through LoginCallback's package-visible field instead of holding
        // its own reference.
        loginCallback.activity.setCurrentUser(verifyResponse.user);
}

@Override
    public void onFailure(Call<CallbackVerify> call, Throwable t) {
        t.printStackTrace();
}
}
