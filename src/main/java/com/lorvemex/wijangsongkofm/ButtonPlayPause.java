/*
 * Image button that mirrors an ExoPlayer's state as a play, pause or loading icon and starts or
 * stops playback when clicked. One listener instance follows whichever player is bound, so each
 * bind first detaches it from the old player to avoid updates from two players. bindService sends
 * clicks to the StreamingService2 it is given, while setPlayer clears that service and toggles the
 * player directly. Whichever of the two ran last decides what a click does.
 */
package com.lorvemex.wijangsongkofm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.radio.DrawableIds;

public class ButtonPlayPause extends AppCompatImageButton {

    private ExoPlayer player;
    /**
     * A single final listener instance lets removeListener match it exactly when players are
     * swapped.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updateIconState(playbackState, player != null && player.getPlayWhenReady());
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (player != null) {
                // Here the actual playing flag fills the playWhenReady slot, while state changes
                // above use getPlayWhenReady.
                updateIconState(player.getPlaybackState(), isPlaying);
            }
        }
    };
    private StreamingService2 service;
    public ButtonPlayPause(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        setBackgroundResource(DrawableIds.buttonBackground);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageResource(DrawableIds.iconPlay);
    }

    private void togglePlayback(View v) {
        if (player == null) return;
        if (player.getPlayWhenReady()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Buffering wins over the play flag: buffering with playWhenReady true shows the loading icon,
     * not pause.
     */
    private void updateIconState(int playbackState, boolean playWhenReady) {
        if (playbackState == Player.STATE_BUFFERING) {
            setImageResource(DrawableIds.iconLoading);
        }
        else if(playWhenReady) {
            setImageResource(DrawableIds.iconPause);
        }
        else {
            setImageResource(DrawableIds.iconPlay);
        }
    }

    public void bindService(StreamingService2 svc, ExoPlayer ready) {
        if (player != null) player.removeListener(playerListener);
        player = ready;
        service = svc;

        if (player != null) {
            player.addListener(playerListener);
            // Syncs the icon at once because the listener only reports later changes; with a null
            // player the icon is left as it was.
            updateIconState(player.getPlaybackState(), player.getPlayWhenReady());
        }

        // Uses the captured svc argument rather than the field; a null svc makes clicks do
        // nothing.
        setOnClickListener(v -> {
            if (svc != null) {
                if (svc.isStreaming()) {
                    svc.pause();
                } else {
                    svc.startStreaming();
                }
            }
        });
    }

    public void setPlayer(ExoPlayer p) {
        if (player != null) player.removeListener(playerListener);
        if (service != null) service = null;
        player = p;

        if (player != null) {
            player.addListener(playerListener);
            updateIconState(player.getPlaybackState(), player.getPlayWhenReady());
        }
        setOnClickListener(this::togglePlayback);
    }

    public ButtonPlayPause(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }
}
