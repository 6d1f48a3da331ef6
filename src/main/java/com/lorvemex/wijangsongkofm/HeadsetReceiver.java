/*
 * Broadcast receiver that pauses the shared StreamingService2 when a headset is unplugged and
 * starts it again when one is plugged in, posting a toast for each. The last seen plug state is
 * kept in SharedPreferences, so a repeat of the same state is ignored, even across receiver
 * instances or app restarts.
 */
package com.lorvemex.wijangsongkofm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.radio.DrawableIds;
import app.radio.ToastHelper;

public class HeadsetReceiver extends BroadcastReceiver {
  private final ToastHelper toastHelper;
  SharedPreferences prefs;
  Context appContext;

  public HeadsetReceiver(Context context) {
    toastHelper = new ToastHelper(context);
    prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    appContext = context.getApplicationContext();
  }

  private void resumePlayback() {
    try {
      // Errors from the service are logged here rather than thrown out of onReceive.
      var service = StreamingService2.getInstance();

      if (service != null && !service.isStreaming()) {
        service.startStreaming();
      }
    } catch (Exception e) {
      android.util.Log.e("HeadsetReceiver", "Failed to resume radio", e);
    }
  }

  private void pausePlayback() {
    try {
      var service = StreamingService2.getInstance();

      if (service != null && service.isStreaming()) {
        service.pause();
      }
    } catch (Exception e) {
      android.util.Log.e("HeadsetReceiver", "Failed to stop media player", e);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }

    String action = intent.getAction();

    if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
      // A missing extra reads as -1, and a missing stored value also defaults to -1, so that pair
      // is dropped as a duplicate.
      int headState = intent.getIntExtra("state", -1);
      android.util.Log.d("HeadsetReceiver", "Headset state changed: " + headState);

      int lastState = prefs.getInt("last_headset_state", -1);

      if (headState == lastState) {
        android.util.Log.d("HeadsetReceiver", "Ignoring duplicate headset state: " + headState);
        return;
      }

      // The state is stored before acting on it, so even an unknown value becomes the new baseline
      // for the duplicate check.
      prefs.edit().putInt("last_headset_state", headState).apply();

      switch (headState) {
        case 0:
          toastHelper.postToast(DrawableIds.iconHeadsetUnplugged, "Headset unplugged");
          pausePlayback();
          break;
        case 1:
          toastHelper.postToast(DrawableIds.iconHeadsetPlugged, "Headset plugged");
          resumePlayback();
          break;
        default:
          android.util.Log.w("HeadsetReceiver", "Unknown headset state: " + headState);
      }
    }
  }
}
