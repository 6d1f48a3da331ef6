/*
 * Runs a radio stream as a started foreground service around a media3 ExoPlayer and reports its
 * state to the rest of the app through local broadcasts. onCreate records the live instance in a
 * static field, creates the shared broadcast intent and builds the player with a progressive media
 * source for the stream URL. onStartCommand then posts the foreground notification and starts
 * playback. Player state changes and ICY stream metadata become status text, buffering and
 * VU-meter flags on that one intent, and the notification text follows the track title. Binding
 * returns null, so callers reach the running service through getInstance.
 */
package com.lorvemex.wijangsongkofm;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import app.radio.NotificationHelper;
import app.radio.StringIds;

@UnstableApi
public class StreamingService2 extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service object is alive;
     * ensureStarted and getInstance depend on that.
     */
    private static StreamingService2 instance;
    private ExoPlayer player;
    private OnPlayerReadyListener callback;
    /**
     * One intent is reused for every broadcast and its extras are overwritten in place, so each
     * broadcast also carries the last buffering, status and VU-meter values set before it.
     */
    private Intent broadcastIntent;
    private String userAgent;
    private DataSource.Factory dataSourceFactory;
    private ProgressiveMediaSource mediaSource;
    private DefaultBandwidthMeter bandwidthMeter;
    /**
     * Holds the buffering state last reported by the player listener; startStreaming reads it to
     * decide whether to announce streaming at once.
     */
    private boolean buffering = false;
    private boolean paused = false;
    /**
     * Static so the latest ICY title stays readable through getTitle without an instance;
     * onMetadata compares against it to skip repeated titles.
     */
    private static String currentTrackTitle = "";
    private static String lastTrackTitle = "";
    private NotificationHelper notificationHelper;

    /**
     * Counts automatic restarts after player errors and is reset to 0 on each STATE_READY, so at
     * most MAX_RETRY retries run between two successful READY states.
     */
    private int retryCount = 0;
    private static final int MAX_RETRY = 2;

    // Interface untuk callback player
    public interface OnPlayerReadyListener {
        void onPlayerReady(ExoPlayer player);
    }

    /**
     * Starts the service only when no instance is registered; a running service is left alone, so
     * this path does not trigger onStartCommand again.
     */
    public static void ensureStarted(Context context) {
        if (instance == null) {
            Log.d("StreamingService2", "ensureStarted StartService");
            Intent intent = new Intent(context, StreamingService2.class);
            context.startService(intent);
        }
    }

    public static StreamingService2 getInstance() {
        return instance;
    }

    public static String getTitle() {
        return currentTrackTitle;
    }

    public static String getLastTrackTitle() {
        return lastTrackTitle;
    }

    private String buildUserAgent(Context context) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }

        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        String appName = context.getString(StringIds.appName);

        // Yields, for example, "Radio/1.2 (Android 14) brand model"; versionName is "?" when the
        // package is not found.
        return appName + "/" + versionName + " (Android " + android.os.Build.VERSION.RELEASE + ") " + brand + " " + model;
    }

    private void initPlayer() {
        Log.d("StreamingService2", "initPlayer");

        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.d("StreamingService2", "StatePlayer: " + playbackState);

                if (playbackState == Player.STATE_READY) {
                    // BUFFERING SELESAI
                    setBuffering(false);
                    setStatus("Sedang Streaming");
                    setVuMeterView(true);

                    retryCount = 0; // reset retry
                } else if (playbackState == Player.STATE_BUFFERING) {
                    // BUFFERING MULAI
                    setBuffering(true);
                    setStatus("Menghubungkan...");
                    setVuMeterView(false);
                } else {
                    // IDLE, ENDED, etc
                    setBuffering(false);
                    // IDLE and ENDED land here: the notification falls back to the default title,
                    // while currentTrackTitle keeps its last value.
                    setStatus(getResources().getString(StringIds.statusStopped));
                    setVuMeterView(false);
                    if (notificationHelper != null) {
                        notificationHelper.updateContent(getResources().getString(StringIds.defaultTitle));
                    }
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                Player.Listener.super.onPlayerError(error);

                Log.d("StreamingService2", "ExoPlayer Error: " + error.getMessage());
                Log.d("StreamingService2", "ExoPlayer Error Code: " + error.getErrorCodeName());

                // With MAX_RETRY at 2, the first error sets retryCount to 1 and retries, the
                // second sets 2 and retries, and the third only logs. The retry is posted to the
                // main looper after 3 s, the thread onCreate built the player on.
                if (retryCount < MAX_RETRY) {
                    retryCount++;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        retryPlayback();
                    }, 3000);
                } else {
                    Log.d("StreamingService2", "Max retry tercapai, hentikan.");
                }
            }

            private void retryPlayback() {

                if (player != null) {
                    Log.d("StreamingService2", "Retry ke-" + retryCount);
                    // Calling prepare again takes the player out of its error state, and
                    // setPlayWhenReady makes it play once ready.
                    player.seekTo(0);
                    player.prepare();
                    player.setPlayWhenReady(true);
                }
            }
        });

        // Listener analytics untuk membaca judul dari metadata stream
        player.addAnalyticsListener(new AnalyticsListener() {

            @Override
            public void onMetadata(@NonNull EventTime eventTime, @NonNull Metadata metadata) {
                for (int i = 0; i < metadata.length(); i++) {
                    Metadata.Entry entry = metadata.get(i);

                    // Only ICY entries are read; their title is used as the track title, and
                    // every other entry type is skipped.
                    if (entry instanceof IcyInfo) {
                        IcyInfo icyInfo = (IcyInfo) entry;
                        String title = icyInfo.title;

                        if (title != null) {
                            title = title.trim();

                            if (TextUtils.isEmpty(title)) {
                                title = getResources().getString(StringIds.defaultTitle);
                            }

                            // Only a changed title updates anything, so repeated metadata for the
                            // same song sends nothing. The notification changes at once, while the
                            // status broadcast follows 300 ms later on the looper of the thread
                            // running this callback.
                            if (!title.equals(currentTrackTitle)) {
                                currentTrackTitle = title;
                                StreamingService2.setLastTrackTitle(title);
                                final String finalTitle = title;

                                new Handler().postDelayed(() -> {

                                    updateTrackTitle(finalTitle);

                                }, 300);

                                if (notificationHelper != null) {

                                    notificationHelper.updateContent(title);
                                }
                            }
                        }
                    }
                }
            }

            private void updateTrackTitle(String title) {

                setStatus(title);
            }
        });

        // Only a listener already stored through setCallback is told here; a listener set later
        // gets the player from setCallback itself.
        if (callback != null) {

            callback.onPlayerReady(player);
        }

        userAgent = buildUserAgent(getApplicationContext());

        // Bandwidth meter
        bandwidthMeter = new DefaultBandwidthMeter.Builder(getApplicationContext()).build();

        // The user agent and bandwidth meter go into the factory, so every stream request made
        // through it carries the app, version and device string.
        dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), userAgent, bandwidthMeter);

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(getResources().getString(StringIds.streamUrl)));

        // The source is only built here and is not attached to the player until startStreaming, so
        // creating the service alone does not open the stream.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
    }

    private void releasePlayer() {

        if (player != null) {

            player.release();
            // Nulling the field turns later calls to startStreaming, stopStreaming and the retry
            // into no-ops after release.
            player = null;
        }
    }

    private void setBuffering(boolean value) {

        buffering = value;
        // Needs broadcastIntent from onCreate; the player listener calls this on every state
        // change.
        broadcastIntent.putExtra("isBuffer", value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }

    private void setStatus(String status) {

        broadcastIntent.putExtra("mainTrack", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }

    public static void setLastTrackTitle(String title) {

        lastTrackTitle = title;
    }

    private void setVuMeterView(boolean value) {

        broadcastIntent.putExtra("vuMeterView", value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    /**
     * Runs on every onStartCommand: each call builds a new helper and posts notification id 1
     * again, replacing the earlier one.
     */
    private void startForegroundNotification() {

        notificationHelper = new NotificationHelper(this);
        Notification notification = notificationHelper.buildNotification(getResources().getString(StringIds.defaultTitle));
        startForeground(1, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("StreamingService2", "onCreate");

        instance = this;
        // Must exist before initPlayer, because the player listeners broadcast through this
        // intent.
        broadcastIntent = new Intent("com.lorvemex.wijangsongkofm.ACTION_STREAMING_UPDATE");

        // Inisialisasi player di onCreate()
        initPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("StreamingService2", "onStartCommand");

        startForegroundNotification();

        // mulai streaming otomatis
        startStreaming();

        // START_STICKY asks the system to recreate the service after it is killed; the resulting
        // onStartCommand restarts streaming.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Lepaskan KOMPLIT player
        releasePlayer();

        instance = null;

        // Batalkan notifikasi
        NotificationHelper.cancelNotification();

        // Lepaskan foreground service
        stopForeground(true);
    }

    public void stopStreaming() {

        // Acts only while the player reports playing; during buffering or when playback has
        // already stopped, nothing changes and nothing is broadcast.
        if (player != null && player.isPlaying()) {

            player.setPlayWhenReady(false);
            setStatus(getResources().getString(StringIds.statusStopped));
            setVuMeterView(false);
        }
    }

    /**
     * A pause by the user: the title loops leave the screen as it is until startStreaming ends it.
     */
    public void pause() {

        stopStreaming();
        paused = true;
    }

    public boolean isPaused() {

        return paused;
    }

    public boolean isBuffering() {

        return buffering;
    }

    public boolean isStreaming() {

        // False when the player is released or only buffering, because isPlaying is false then.
        return player != null && player.isPlaying();
    }

    public void setStreamUrl(String url) {

        stopStreaming();

        // The new source is attached only by the next startStreaming. dataSourceFactory comes from
        // initPlayer, so this needs onCreate to have run.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }

    // Set callback listener
    public void setCallback(OnPlayerReadyListener listener) {

        this.callback = listener;
        if (player != null) {

            // A non-null player means initPlayer already ran, so the new listener is told at once.
            listener.onPlayerReady(player);
        }
    }

    public void startStreaming() {

        Log.d("StreamingService2", "startStreaming");
        paused = false;
        // Skipped while already playing; otherwise the current mediaSource is attached again,
        // replacing what the player held, and prepared from scratch.
        if (player != null && !player.isPlaying()) {

            player.setMediaSource(mediaSource);
            player.prepare();
            player.setPlayWhenReady(true);

            // When not buffering, the UI is told it is streaming right away instead of waiting for
            // STATE_READY, which broadcasts the same status.
            if (!buffering) {

                setStatus("Sedang Streaming");
                setVuMeterView(true);
            }
        }
    }
}
