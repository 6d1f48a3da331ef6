/*
 * Main player screen that plays radio through a shared streaming service or an HLS video stream
 * through its own ExoPlayer, and shows the track title, a VU meter, a volume slider, a live badge
 * and a listener count. onStart and onResume start a one-second loop that reads the service's last
 * track title and a ten-second poll of the stream-info API; service broadcasts go to the view
 * model, whose uiState drives the icon animation, title and visualizer. The play button toggles
 * modes: startVideoStream builds a player and stops the radio, and stopStreaming releases it and
 * restores the radio UI. The static fields currentTrackTitle, isActive, isExiting and lastStatus
 * are shared with that loop, and the first window-focus event does one-time setup.
 */
package com.lorvemex.wijangsongkofm.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvemex.wijangsongkofm.ButtonPlayPause;
import com.lorvemex.wijangsongkofm.HorizontalVUMeterView;
import com.lorvemex.wijangsongkofm.RatioFrameLayout;
import com.lorvemex.wijangsongkofm.StreamingService2;
import com.lorvemex.wijangsongkofm.models.StreamResponse;
import com.lorvemex.wijangsongkofm.models.StreamSource;
import com.lorvemex.wijangsongkofm.models.StreamingUiState;
import com.lorvemex.wijangsongkofm.models.StreamingViewModel;

import app.radio.DrawableIds;
import app.radio.LayoutIds;
import app.radio.ServerConfig;
import app.radio.ShimmerEffect;
import app.radio.PhoneCallListener;
import app.radio.StringIds;
import app.radio.ViewIds;

import app.sheet.AddressSheet;
import app.sheet.ChatFragment;
import app.sheet.MainMenuSheet;
import app.sheet.StreamSourcesSheet;

import api.StreamApi;

import util.WindowInsetsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity2 extends AppCompatActivity {


    /**
     * Static, so it survives recreation of the activity; updateTrackTitle compares against it to
     * skip redundant writes, and onStart clears it after an exit was flagged.
     */
    private static String currentTrackTitle = "";
    private TextView trackTitleView;
    private HorizontalVUMeterView vuMeterView;
    /**
     * Static flag read by the status loop: while true the loop reposts itself each second.
     * onExitClick clears it and onStart sets it again.
     */
    protected static boolean isActive = true;
    /**
     * Last status text the loop wrote while the service was not streaming; compared with the title
     * view to choose between the initial and idle status strings.
     */
    public static String lastStatus = "";

    private DefaultTrackSelector trackSelector;
    private ExoPlayer exoPlayer;
    private StreamResponse streamResponse;
    private ImageView videoPlaceholder;
    private PlayerView playerView;
    private ImageView animatedIconView;
    private ShimmerEffect iconAnimator;
    /**
     * Static, set by onExitClick and onDestroy; while set the loop writes the idle status, and
     * once isActive is also false the loop ends the process a second later.
     */
    private static boolean isExiting = false;
    private ImageView streamTypeIcon;
    private TextView videoLabel, radioLabel;

    private StreamingViewModel viewModel;

    private View rootView;
    private AudioManager audioManager;
    private int previousVolume;
    private View volumeContainer;
    private ImageView volumeThumb, volumeIcon;
    private ButtonPlayPause playPauseButton;
    private View streamInfoButton,chatButton;
    private TextView scrollingTextView,liveBadge;
    /**
     * Retries used by the current video player's error handler.
     */
    private int retryCount = 0;
    /**
     * Null until the first call, so the first setVisualizerVisible always applies its value, true
     * or false.
     */
    private Boolean visualizerShown = null;
    /**
     * True until the first window-focus event, which does one-time setup and then clears it.
     */
    private Boolean initialFocus = true;
    /**
     * Runs the one-second status loop; polling runs separately on uiHandler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards startStatusUpdates so only one copy of the loop is posted.
     */
    private boolean isUpdateScheduled = false;


    private String lastTrackTitle = "";

    private View playButton;
    private ImageButton exitButton;
    private ImageButton menuButton;
    private View addressButton;
    private View contactButton;

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is the main
     * thread, so pollingTask and UI writes share it.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Updated by each stream-info poll from the source whose mount is "/live"; it picks the mount
     * in openWebView and is passed to the menu sheet.
     */
    private boolean isLiveStreamUp = true;

    private TextView listenersView;
    private StreamApi apiService;

    /**
     * Reposts itself at the end of each run, so removing its callback between runs, as onPause
     * does, ends the chain; onResume posts it again immediately.
     */
    private final Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            fetchStreamInfo();
            uiHandler.postDelayed(this, 10000);
        }
    };

    /**
     * Registers a callback only when the service singleton exists; the callback hands over the
     * service's player, which is then bound to the play/pause button. Run 500 ms after the first
     * focus, after ensureStarted.
     */
    private void attachPlayerLater() {
        StreamingService2 service = StreamingService2.getInstance();
        if (service != null) {
            service.setCallback(exoPlayer -> {
                attachPlayerToService(service, exoPlayer);
            });
        }
    }

    private void attachPlayerToService(StreamingService2 service, ExoPlayer exoPlayer) {
        // Bind ke ButtonPlayPause
        playPauseButton.bindService(service, exoPlayer);
    }

    /**
     * Given to each StreamSourcesSheet; picking a source switches the service to that server URL.
     */
    StreamSourcesSheet.SourceListener streamListener = (serverUrl, path) -> onStreamingUpdate(serverUrl, path);


    /**
     * Stops video first, which also restores the radio UI, then shows LIVE only when path is
     * exactly "/live" and AutoDJ otherwise; path must not be null. If the service singleton is
     * null, only the UI changes.
     */
    private void onStreamingUpdate(String serverUrl, String path) {
        stopStreaming();
        updateLiveBadge(path.equals("/live"));
        // Ganti stream di service
        StreamingService2 service = StreamingService2.getInstance();
        if (service != null) {
            service.setStreamUrl(serverUrl);
            service.startStreaming(); // Mulai streaming lagi dengan URL baru
        }

    }

    /**
     * streamResponse stays null until the first successful poll, and showStreamInfo then returns
     * without showing a sheet.
     */
    private void onStreamInfoClick(View v){
        showStreamInfo(streamResponse);
    }

    /**
     * The mount query parameter comes from getStreamType, so it follows the live state of the
     * latest poll.
     */
    private void openWebView(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title",getString(StringIds.webTitle));
        intent.putExtra("url", "https://www.station.example/apps.streaming_only?mount=" + getStreamType());
        startActivity(intent);
    }

    /**
     * A volume of 0 counts as muted: unmuting restores previousVolume, and muting saves the
     * current level first. previousVolume starts at 0, so unmuting before any mute done here keeps
     * the stream silent. Flag 0 shows no system volume UI.
     */
    private void toggleMute(View v) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
            syncVolumeUi();
        } else {

            previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            syncVolumeUi();
        }
    }

    private void killApp(){
        this.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Order matters: clearing isActive stops the status loop from reposting, the service is
     * stopped, isExiting is set, the home screen is shown, and the process is killed two seconds
     * later.
     */
    private void onExitClick(View v) {
        isActive = false;
        stopService(new Intent(this, StreamingService2.class));
        isExiting = true;
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        new Handler().postDelayed(()->{
            killApp();
        },2000);
    }


    private void onMenuClick(View v) {
        MainMenuSheet sheet = new MainMenuSheet(this.isLiveStreamUp);
        sheet.show(getSupportFragmentManager(), "BottomMenuDialog");
    }

    /**
     * True whenever no video player exists; it starts true, so the first play click starts video.
     */
    private boolean videoStopped = true;

    /**
     * Works as a toggle: with video running, stopStreaming tears it down and the radio restarts
     * unless the service is already streaming; otherwise video starts from ServerConfig.streamUrl.
     */
    private void onPlayClick(View v) {
        if(!videoStopped){
            stopStreaming();
            StreamingService2 service = StreamingService2.getInstance();
            if (service != null && !service.isStreaming()) {
                service.startStreaming();
            }
        }else{
            startVideoStream(ServerConfig.streamUrl);
        }
    }

    /**
     * Reached only while videoStopped is true, which holds at first and after stopStreaming has
     * released the previous player, so at most one video player exists at a time.
     */
    private void startVideoStream(String streamUrl){
        videoStopped = false;
        retryCount = 0;
        trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());


        // The viewport is the physical display size, so adaptive selection avoids variants larger
        // than the screen can show.
        TrackSelectionParameters params = new TrackSelectionParameters.Builder(this)
                .setViewportSizeToPhysicalDisplaySize(true)
                .build();

        trackSelector.setParameters(params);

        // Buat LoadControl
        DefaultLoadControl loadControl =
                new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                                30 * 1000,   // minBufferMs
                                120 * 1000,  // maxBufferMs
                                1500,        // bufferForPlaybackMs
                                5000         // bufferForPlaybackAfterRebufferMs
                        )
                        .build();

        // Inisialisasi player
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this)
                .setInitialBitrateEstimate(200_000L)
                .build();

        exoPlayer = new ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build();



        playerView.setPlayer(exoPlayer);
        videoPlaceholder.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);

        // Connects and reads time out after 10 s; redirects between http and https are followed.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("RWS-APP")
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(10_000)
                .setReadTimeoutMs(10_000);

        // gunakan applicationContext
        DefaultDataSource.Factory dataSourceFactory =
                new DefaultDataSource.Factory(getApplicationContext(), httpDataSourceFactory);

        // The URL must point to an HLS playlist, because this factory only builds HLS sources.
        HlsMediaSource mediaSource =
                new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)));

        // Radio is stopped, when the service exists, so that two players do not play at once.
        StreamingService2 service = StreamingService2.getInstance();
        if (service != null && service.isStreaming()) {
            service.stopStreaming();
        }

        // From here the play/pause button controls the video player instead of the service.
        playPauseButton.setPlayer(exoPlayer);

        // In video mode the icon and labels describe the radio option, the mode a press switches
        // to; stopStreaming sets the opposite.
        updateModeLabels(false);

        exoPlayer.addListener(new Player.Listener() {

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                Log.d("MainActivity2", "ExoPlayer Error: " + error.getMessage());
                Log.d("MainActivity2", "ExoPlayer Error Code: " + error.getErrorCodeName());

                // An error gets two retries, each 3 s after the error. The third error gives up,
                // tears the video down and shows a toast. The counter returns to 0 whenever the
                // player reaches STATE_READY or video starts again, so later errors get two fresh
                // retries.
                if (retryCount < 2) {
                    retryCount++;
                    // Posted on the player view; retryPlayback does nothing if stopStreaming has
                    // already released the player.
                    playerView.postDelayed(() -> retryPlayback(), 3000);
                } else {
                    stopStreaming();
                    Toast.makeText(getApplicationContext(),
                            "Gagal memuat video, " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                Log.d("MainActivity2", "ExoPlayer State: " + state);
                if (state == Player.STATE_READY) retryCount = 0; // reset retry kalau berhasil
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                int width = videoSize.width;
                int height = videoSize.height;

                Log.d("MainActivity2", "ExoPlayer onVideoSizeChanged: " + width + " x " + height);

                if (width > 0 && height > 0) {
                    RatioFrameLayout ratioFrameLayout = findViewById(ViewIds.videoContainer);
                }
            }

            // Once video really plays, the status loop is stopped so it cannot overwrite the
            // title, which becomes the default title; stopStreaming starts the loop again.
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d("MainActivity2", "ExoPlayer isPlaying: " + isPlaying);

                if (isPlaying) {
                    MainActivity2.this.stopStatusUpdates();
                    MainActivity2.this.updateTrackTitle(MainActivity2.this.getResources().getString(StringIds.defaultTitle));
                }

            }

            // Rewinds and prepares again; prepare takes the player out of its error state so the
            // stream reloads.
            private void retryPlayback(){
                if(exoPlayer!=null) {
                    Log.d("MainActivity2","Retry ke-" + retryCount);
                    exoPlayer.seekTo(0);
                    exoPlayer.prepare();
                    exoPlayer.setPlayWhenReady(true);
                }
            }

        });
        // Media is set and prepared only after the listener is added, so errors on the first load
        // reach it.
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // The screen stays on during video; stopStreaming clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * isRadio true shows the video icon with labels "Video Streaming" and "Radio Streaming"; false
     * swaps both label texts and shows the radio icon.
     */
    private void updateModeLabels(boolean isRadio) {
        if (streamTypeIcon != null) {
            streamTypeIcon.setImageResource(
                    isRadio ? DrawableIds.icVideoStreaming : DrawableIds.icRadioStreaming
            );
        }

        if (videoLabel != null) {
            if(isRadio) {
                videoLabel.setText("Video Streaming");
                radioLabel.setText("Radio Streaming");
            }else{
                videoLabel.setText("Radio Streaming");
                radioLabel.setText("Video Streaming");
            }
        }
    }

    /**
     * Returns to radio mode and works with no video running, since the release only runs when
     * exoPlayer is set. It re-registers the service callback so the play/pause button rebinds to
     * the service player, and it restarts the status loop. Callers: onPlayClick,
     * onStreamingUpdate, the third video error and onStop.
     */
    private void stopStreaming(){
        videoStopped = true;
        playerView.setVisibility(View.GONE);
        videoPlaceholder.setVisibility(View.VISIBLE);
        StreamingService2 service = StreamingService2.getInstance();
        if (service != null) {
            service.setCallback(exoPlayer -> {
                attachPlayerToService(service, exoPlayer);
            });
        }
        updateModeLabels(true);
        startStatusUpdates();
        if (exoPlayer != null) {
            // Release frees the decoders and connections; nulling the fields marks video as gone
            // for retryPlayback and later checks.
            exoPlayer.release();
            exoPlayer = null;
            trackSelector = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void onContactClick(View v){
        showContactDialog();
    }

    private void onAddressClick(View v){
        AddressSheet sheet = new AddressSheet();
        sheet.show(getSupportFragmentManager(), "AddressBottomSheetDialog");
    }

    private void onChatClick(View v){
        ChatFragment fragment = new ChatFragment();
        fragment.show(getSupportFragmentManager(), "ChatBoxBottomSheetDialog");
    }

    /**
     * The thumb moves over the container width minus its own width. Example: container 300 px,
     * thumb 40 px, max 15, current 6: 260 × 0.4 = 104 px. Widths are 0 before layout, so
     * syncVolumeUi posts this call.
     */
    private void updateVolumeThumb(float max, float current) {
        int containerWidth = volumeContainer.getWidth();
        int thumbWidth = volumeThumb.getWidth();
        int trackWidth = containerWidth - thumbWidth;
        float percent = current / max;
        float x = trackWidth * percent;
        volumeThumb.setX(x);
        volumeIcon.setImageResource(current == 0 ? DrawableIds.icVolumeMute : DrawableIds.icVolumeOn);
    }

    /**
     * Dismisses the sheet, then opens the dialer with the number filled in; ACTION_DIAL does not
     * place the call, so it needs no call permission.
     */
    private void dialHotline(BottomSheetDialog dialog) {
        dialog.dismiss();
        String phoneNumber = "0000000001";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Same as dialHotline with another number.
     */
    private void dialSupportLine(BottomSheetDialog dialog) {
        dialog.dismiss();
        String phoneNumber = "0000000002";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Same as dialHotline with another number.
     */
    private void dialReception(BottomSheetDialog dialog) {
        dialog.dismiss();
        String phoneNumber = "0000000003";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Same as dialHotline with another number.
     */
    private void dialBroadcastLine(BottomSheetDialog dialog) {
        dialog.dismiss();
        String phoneNumber = "0000000004";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Dismisses the sheet and opens a chat link for the number in whichever app handles
     * ACTION_VIEW for it.
     */
    private void openWhatsAppChat(BottomSheetDialog dialog) {
        dialog.dismiss();
        String phoneNumber = "628000000111";
        String waUrl = "https://wa.me/" + phoneNumber;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(waUrl));
        startActivity(intent);
    }

    /**
     * Runs from the show listener because the sheet container exists only once the dialog is
     * shown. Landscape: 60 % of the screen width at full height, expanded and hideable; a 2400 ×
     * 1080 screen gives a 1440 px wide sheet. Portrait: content height, collapsed and not
     * hideable.
     */
    private void adjustBottomSheetLayout(BottomSheetDialog dialog, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

            int orientation = this.getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;

                int desiredWidth = (int) (screenWidth * 0.6);
                dialog.getWindow().setLayout(desiredWidth, screenHeight);
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setHideable(true);
            } else {
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                behavior.setHideable(false);
            }
        }
    }

    /**
     * Each row gets an icon, a label and an action; every action dismisses the dialog before
     * opening anything.
     */
    private void showContactDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(LayoutIds.contactSheet, null);

        setupContactRow(view.findViewById(ViewIds.contactWhatsapp), DrawableIds.icWhatsapp, "08000-0000-111", () -> openWhatsAppChat(dialog));
        setupContactRow(view.findViewById(ViewIds.contactPhone1), DrawableIds.icPhone, "0000-000001", () -> dialHotline(dialog));
        setupContactRow(view.findViewById(ViewIds.contactPhone2), DrawableIds.icPhone, "0000-000002", () -> dialSupportLine(dialog));
        setupContactRow(view.findViewById(ViewIds.contactPhone3), DrawableIds.icPhone, "0000-000003", () -> dialReception(dialog));
        setupContactRow(view.findViewById(ViewIds.contactPhone4), DrawableIds.icPhone, "0000-000004", () -> dialBroadcastLine(dialog));

        dialog.setContentView(view);

        dialog.setOnShowListener(d -> adjustBottomSheetLayout(dialog, d));

        ((View) view.getParent()).setBackgroundResource(android.R.color.transparent);

        WindowInsetsHelper.applyWindowInsets(view.getContext(), view.getRootView());

        dialog.show();
    }

    /**
     * The row must contain the contact icon and text views; otherwise findViewById returns null
     * and the calls below throw.
     */
    private void setupContactRow(View row, int iconResId, String text, Runnable onClick) {
        ImageView icon = row.findViewById(ViewIds.contactIcon);
        TextView label = row.findViewById(ViewIds.contactText);

        icon.setImageResource(iconResId);
        label.setText(text);

        row.setOnClickListener(v -> onClick.run());
    }

    /**
     * Does nothing when no animator was made.
     */
    private void setIconAnimating(boolean animating) {
        if (iconAnimator != null) {
            if (animating) {
                iconAnimator.start();
            } else {
                iconAnimator.stop();
            }
        }
    }

    private void showVisualizer() {
        setVisualizerVisible(true);
    }

    /**
     * Observer of the view-model state; a null state is ignored and a null title leaves the
     * current text. The title is written straight through showTrackTitle, which does not touch
     * currentTrackTitle.
     */
    private void applyUiState(StreamingUiState state) {
        if (state == null) return;

        setIconAnimating(state.isLoading);

        if (state.mainRadioTitle != null) {
            showTrackTitle(state.mainRadioTitle);
        }

        setVisualizerVisible(state.showVisualizer);
    }

    /**
     * The sheet lists sources from the last poll, and its listener switches the stream when one is
     * chosen.
     */
    private void showStreamInfo(StreamResponse response) {
        if (response == null) return;

        StreamSourcesSheet sheet = new StreamSourcesSheet(response);
        sheet.setListener(streamListener);
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * Observing with the activity as lifecycle owner delivers state only while it is started. If
     * the service is still streaming, for example after recreation, the visualizer is shown after
     * 300 ms and the service's last title is restored.
     */
    private void restoreStreamingState() {

        if (viewModel != null) {
            viewModel.uiState.observe(this, this::applyUiState);
        }

        // Fallback: kalau service masih streaming
        if (StreamingService2.getInstance() != null && StreamingService2.getInstance().isStreaming()) {

            Log.d("MainActivity2", "Masih Streaming Animasi di start ulang, title: " + StreamingService2.getLastTrackTitle());

            new Handler().postDelayed(this::showVisualizer, 300);

            trackTitleView.setText(StreamingService2.getLastTrackTitle());
            // Clearing and setting selection again restarts the marquee scroll for the new text.
            trackTitleView.setSelected(false);
            trackTitleView.setSelected(true);
        }
    }

    /**
     * Fades the meter over 300 ms and starts or stops its animation; a repeat of the current value
     * returns early.
     */
    private void setVisualizerVisible(boolean visible) {
        // jangan ulang kalau nilainya sama
        if (visualizerShown != null && visualizerShown == visible) return;

        visualizerShown = visible;

        if (vuMeterView != null) {
            if (visible) {
                vuMeterView.animate().alpha(1f).setDuration(300).start();
                vuMeterView.startAnimation();
            } else {
                vuMeterView.animate().alpha(0f).setDuration(300).start();
                vuMeterView.stopAnimation();
            }
        }
        Log.d("MainActivity2", "updateVisualizer: " + visible);
    }

    /**
     * A non-null title is written only when it differs from currentTrackTitle. A null title resets
     * the view to the default title and clears selection, which stops the marquee.
     */
    private void updateTrackTitle(String title){
        if (trackTitleView != null) {
            if(title!=null) {
                if(!title.equals(currentTrackTitle)){
                    currentTrackTitle = title;
                    trackTitleView.setText(title);
                    trackTitleView.setSelected(false);
                    trackTitleView.setSelected(true);
                    Log.d("TrackDetection", "Track title: " + title);
                }
            }
            if(title==null){
                if(currentTrackTitle!=null){
                    currentTrackTitle = getResources().getString(StringIds.defaultTitle);
                    trackTitleView.setText(currentTrackTitle);
                    trackTitleView.setSelected(false);
                }
            }
        }
    }

    private void updateLiveBadge(boolean isLive) {
        if(!isLive){
            liveBadge.setText("AutoDJ");
            liveBadge.setBackgroundResource(DrawableIds.bgAutoDj);
        }else{
            liveBadge.setText("LIVE");
            liveBadge.setBackgroundResource(DrawableIds.bgLive);
        }
    }

    /**
     * Does not update currentTrackTitle, so updateTrackTitle still compares with the last title it
     * wrote itself.
     */
    public void showTrackTitle(String title) {
        trackTitleView.setText(title);
    }

    /**
     * Each tick: nothing is written when the service is null or paused; during a phone call the
     * in-call title is shown; while streaming the cleaned track title is shown; otherwise a status
     * text. The loop reposts every second while isActive holds.
     */
    public void startStatusUpdates() {
        if (isUpdateScheduled) {
            // Sudah berjalan, hindari double post
            return;
        }
        isUpdateScheduled = true;

        // A new Runnable on every start; stopStatusUpdates removes whichever one is current.
        updateTask = new Runnable() {
            @Override
            public void run() {
                StreamingService2 service = StreamingService2.getInstance();
                if (service != null && !service.isPaused()) {
                    if(!PhoneCallListener.inCall) {
                        if (service.isStreaming()) {
                            String trackTitle = "";
                            if (StreamingService2.getLastTrackTitle() != null) {
                                trackTitle = StreamingService2.getLastTrackTitle().trim();
                            }

                            if (trackTitleView != null) {
                                if (!TextUtils.isEmpty(trackTitle)) {
                                    // Titles that contain either ad marker, the second checked in
                                    // lower case, are shown as COMMERCIAL BREAK.
                                    if (trackTitle.contains("~+") || trackTitle.toLowerCase().contains("iklan")) {
                                        trackTitle = "COMMERCIAL BREAK"; // Ganti judul lagu jadi COMMERCIAL BREAK kalau iklan terdeteksi
                                    }

                                    // Drops one trailing dash, for example "Artist - Song -"
                                    // becomes "Artist - Song".
                                    if (trackTitle.endsWith("-")) {
                                        trackTitle = trackTitle.substring(0, trackTitle.length() - 1).trim();
                                    }

                                    // Only a title with exactly one "(" gets a line break: "Artist
                                    // Song (Live)" becomes "Artist Song\n(Live)". With no "(" or
                                    // with two or more, the text stays as it is.
                                    String[] parts = trackTitle.split("\\(");
                                    if (parts.length == 2) {
                                        String artist = parts[0].trim();
                                        String title = "(" + parts[1];
                                        trackTitle = artist + "\n" + title;
                                    }
                                    MainActivity2.this.updateTrackTitle(trackTitle);
                                    if(!lastTrackTitle.equals(trackTitle)) {
                                        lastTrackTitle = trackTitle;
                                    }
                                }else{
                                    // Writes the no-title text only when the view does not already
                                    // show it.
                                    if(!trackTitleView.getText().toString().equals(MainActivity2.this.getResources().getString(StringIds.noTrackTitle))) {
                                        String title = MainActivity2.this.getResources().getString(StringIds.noTrackTitle);
                                        MainActivity2.this.updateTrackTitle(title);
                                    }
                                }
                            }
                        } else {
                            if(trackTitleView!=null){
                                // Trace after streaming stops: the view shows the old track and
                                // lastStatus differs, so the initial status is written; on the
                                // next tick the view equals lastStatus, so the idle status follows
                                // and stays. While exiting, the idle status is used at once.
                                if(!trackTitleView.getText().toString().equals(lastStatus) && !isExiting) {
                                    lastStatus = getResources().getString(StringIds.statusInitial);
                                }else{
                                    lastStatus = getResources().getString(StringIds.statusIdle);
                                }
                                MainActivity2.this.updateTrackTitle(lastStatus);
                            }
                        }
                    }else{
                        MainActivity2.this.updateTrackTitle(MainActivity2.this.getResources().getString(StringIds.inCallTitle));
                    }
                }


                // When isActive is false the loop stops reposting; if the activity is also
                // exiting, the process ends one second later.
                if (isActive) {
                    mainHandler.postDelayed(this, 1000); // Update every second
                }else{
                    if(isExiting) {
                        mainHandler.postDelayed(() -> {
                            System.exit(0);
                        }, 1000);
                    }
                }
            }
        };
        mainHandler.post(updateTask);
    }

    /**
     * Clears the guard so the next startStatusUpdates posts a new loop.
     */
    public void stopStatusUpdates() {
        isUpdateScheduled = false;
        mainHandler.removeCallbacks(updateTask);
    }

    private Runnable updateTask;

    /**
     * A touch anywhere in the container centers the thumb under the finger, clamped to the track,
     * and sets the volume to the truncated track fraction. Example: track 260 px, thumb 40 px, max
     * 15, finger at 150: x = 130, 0.5 × 15 = 7.5, so volume 7. Returning true consumes down, move
     * and up events.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupVolumeSlider(
            final View volumeContainer,
            final ImageView volumeThumb,
            final AudioManager audioManager,
            final ImageView volumeIcon
    ) {
        volumeContainer.setOnTouchListener((v, event) -> {
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float thumbWidth = volumeThumb.getWidth();
            float trackWidth = volumeContainer.getWidth() - thumbWidth;

            float x = event.getX() - thumbWidth / 2f;
            x = Math.max(0, Math.min(x, trackWidth));
            volumeThumb.setX(x);

            int volume = (int) ((x / trackWidth) * maxVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

            if (volume == 0) {
                volumeIcon.setImageResource(DrawableIds.icVolumeMute);
            } else {
                volumeIcon.setImageResource(DrawableIds.icVolumeOn);
            }

            return true;
        });
    }

    /**
     * Reads the volume now and positions the thumb after layout, since the thumb math needs
     * measured widths.
     */
    public void syncVolumeUi() {
        float max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        rootView.post(() -> updateVolumeThumb(max, current));
    }

    private String getStreamType(){
        if(!isLiveStreamUp) return "autodj";
        return "live";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is transparent and the layout is drawn behind it; WindowInsetsHelper then
        // applies the insets to the root view.
        setContentView(LayoutIds.activityMain);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT); // Buat status bar tembus
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        rootView = findViewById(ViewIds.rootLayout);

        trackTitleView = findViewById(ViewIds.trackTitle);
        vuMeterView = findViewById(ViewIds.vuMeter);
        animatedIconView = findViewById(ViewIds.animatedIcon);
        // Drives the icon's loading animation through setIconAnimating.
        iconAnimator = new ShimmerEffect(animatedIconView);

        // Scoped to this activity through ViewModelProvider, so the view model outlives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(StreamingViewModel.class);
        scrollingTextView = findViewById(ViewIds.scrollingText);
        // Selection is what lets a marquee TextView scroll.
        scrollingTextView.setSelected(true);
        liveBadge = findViewById(ViewIds.liveBadge);
        streamInfoButton = findViewById(ViewIds.streamInfoButton);
        streamInfoButton.setOnClickListener(v -> onStreamInfoClick(v));
        volumeIcon = findViewById(ViewIds.volumeIcon);
        volumeIcon.setOnClickListener(v -> toggleMute(v));
        volumeContainer = findViewById(ViewIds.volumeContainer);


        volumeThumb = findViewById(ViewIds.volumeThumb);

        exitButton = findViewById(ViewIds.exitButton);
        exitButton.setOnClickListener(v -> onExitClick(v));
        menuButton = findViewById(ViewIds.menuButton);
        menuButton.setOnClickListener(v-> onMenuClick(v));
        playButton = findViewById(ViewIds.playButton);
        playButton.setOnClickListener(v -> onPlayClick(v));
        playPauseButton = findViewById(ViewIds.playPauseButton);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        WindowInsetsHelper.applyWindowInsets(this,rootView);

        videoPlaceholder = findViewById(ViewIds.videoPlaceholder);
        playerView = findViewById(ViewIds.playerView);

        streamTypeIcon = findViewById(ViewIds.streamTypeIcon);
        videoLabel = findViewById(ViewIds.videoLabel);
        radioLabel = findViewById(ViewIds.radioLabel);

        contactButton = findViewById(ViewIds.contactButton);
        contactButton.setOnClickListener(v -> onContactClick(v));
        addressButton = findViewById(ViewIds.addressButton);
        addressButton.setOnClickListener(v -> onAddressClick(v));
        chatButton = findViewById(ViewIds.chatButton);
        chatButton.setOnClickListener(v -> onChatClick(v));

        // Must come after trackTitleView and viewModel are set, because it writes to the one and
        // observes the other.
        restoreStreamingState();
        listenersView = findViewById(ViewIds.listeners);
        listenersView.setOnClickListener(v -> openWebView(v));
        // Gson maps the JSON body to StreamResponse; the base URL comes from ServerConfig.
        apiService = new Retrofit.Builder()
                .baseUrl(ServerConfig.websiteUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(StreamApi.class);

    }

    /**
     * Asynchronous; Retrofit on Android delivers callbacks on the main thread, so views are
     * touched directly. On a successful body the response is kept for the sources sheet, and the
     * badge and isLiveStreamUp follow the "/live" source; without such a source both keep their
     * values. Failure or a non-2xx reply hides the listener count.
     */
    private void fetchStreamInfo() {
        apiService.getStreamInfo().enqueue(new Callback<StreamResponse>() {
            @Override
            public void onResponse(Call<StreamResponse> call, Response<StreamResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    StreamResponse data = response.body();
                    streamResponse = data;
                    int listeners = data.getStream().getCurrentListeners();
                    for(StreamSource source : data.getStream().getSources()){
                        if("/live".equals(source.getMount())){
                            MainActivity2.this.updateLiveBadge(source.isStreamUp());
                            MainActivity2.this.isLiveStreamUp = source.isStreamUp();
                            break;
                        }
                    }

                    listenersView.setVisibility(View.VISIBLE);
                    listenersView.setText(listeners + " Pendengar");
                } else {
                    listenersView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<StreamResponse> call, Throwable t) {
                t.printStackTrace();
                listenersView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * isExiting is static, so a new instance sees it in onStart and clears the cached title.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isExiting = true;
    }

    /**
     * Only polling stops here; the status loop runs until onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        uiHandler.removeCallbacks(pollingTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A no-op if the loop is already running, because of the isUpdateScheduled guard.
        startStatusUpdates();
        uiHandler.post(pollingTask); // Langsung ambil pertama kali

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting isActive again lets the loop keep reposting after an exit was begun.
        isActive = true;
        if(isExiting){
            currentTrackTitle = "";
        }
        startStatusUpdates();
        // The receiver is registered only between onStart and onStop, so broadcasts sent while
        // stopped are missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(streamingReceiver, new IntentFilter("com.lorvemex.wijangsongkofm.ACTION_STREAMING_UPDATE"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopStreaming starts the title loop again, so the loop is stopped after it; onStart
        // starts it again.
        stopStreaming();
        stopStatusUpdates();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(streamingReceiver);
    }

    /**
     * Reads the title from "mainTrack", the playing flag from "vuMeterView" and buffering from
     * "isBuffer", both flags false by default, and hands them to the view model, which publishes
     * uiState.
     */
    private final BroadcastReceiver streamingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if ("com.lorvemex.wijangsongkofm.ACTION_STREAMING_UPDATE".equals(action)) {
                String title = intent.getStringExtra("mainTrack");
                boolean isPlaying = intent.getBooleanExtra("vuMeterView", false);
                boolean isBuffering = intent.getBooleanExtra("isBuffer", false);

                if (viewModel != null) {
                    viewModel.processBroadcastData(title, isPlaying, isBuffering);
                }
            }
        }
    };

    /**
     * On the first focus only: installs the slider listener, makes sure the service is started,
     * and 500 ms later binds the play/pause button to the service player. Every focus change
     * resyncs the thumb, picking up volume changes made while the window lacked focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (initialFocus) {
            setupVolumeSlider(
                    findViewById(ViewIds.volumeContainer),
                    findViewById(ViewIds.volumeThumb),
                    (AudioManager) getSystemService(AUDIO_SERVICE),
                    findViewById(ViewIds.volumeIcon)
            );
            StreamingService2.ensureStarted(this);
            new Handler().postDelayed(() -> attachPlayerLater(), 500);
            initialFocus = false;
        }


        syncVolumeUi();
    }
}
