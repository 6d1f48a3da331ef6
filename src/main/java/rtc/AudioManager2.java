/*
 * Switches call audio between the speakerphone and the earpiece through a system AudioManager
 * looked up once, at creation.
 */
package rtc;

import android.content.Context;
import android.media.AudioManager;

/**
 * Routes the call's audio, through Android's AudioManager, to the speakerphone or the earpiece.
 */
public class AudioManager2 {
    public enum AudioDevice { SPEAKER_PHONE, EARPIECE }

    private final AudioManager audioManager;

    private AudioManager2(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioManager2 create(Context context) {
        return new AudioManager2(context);
    }

    public void selectAudioDevice(AudioDevice device) {
        // Sets communication mode on every selection. Any device other than SPEAKER_PHONE then
        // turns the speakerphone off, which leaves the earpiece.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
    }
}
