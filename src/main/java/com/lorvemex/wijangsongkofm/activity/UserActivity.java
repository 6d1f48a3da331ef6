/*
 * Shows the user screen. On creation it only inflates its layout and sets up no views or
 * listeners.
 */
package com.lorvemex.wijangsongkofm.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.radio.LayoutIds;

public class UserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityUser);
    }
}
