/*
 * Runs the app's single screen: a two-page pager whose header title and toggle icon follow the
 * selected page, a volume slider and mute button on the music stream, and an embedded web page
 * whose new windows open as popup dialogs. A poller on the main looper runs once a second, reads
 * the track title from StreamingService2, reshapes it and shows it; it switches to offline, idle
 * or in-call text depending on the service and PhoneCallListener. Sign-in chains Google sign-in, a
 * Firebase credential sign-in, a forced ID token refresh and the API login, whose callbacks write
 * tokens and the user back here. Much state is static (user details, tokens, keepRunning, exiting,
 * pending flags), so other classes and later instances read and set it. Views that need measured
 * sizes, the web view and the streaming service are set up once, on the first window focus, not in
 * onCreate.
 */
package com.lorvemex.wijangsongkofm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lorvemex.wijangsongkofm.HeadsetReceiver;
import com.lorvemex.wijangsongkofm.StreamingService2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvemex.wijangsongkofm.models.LoginRequestBody;
import com.lorvemex.wijangsongkofm.models.User;

import api.ApiClient;
import avatar.AvatarLoader;
import util.WindowInsetsHelper;
import app.radio.DrawableIds;
import app.radio.HomePagerAdapter;
import app.radio.LayoutIds;
import app.radio.NotificationHelper;
import app.radio.PhoneCallListener;
import app.radio.StringIds;
import app.radio.ViewIds;

/**
 * The main activity that hosts the player page, the web page, the volume
 * control and the Google sign-in flow.
 **/
public  class MainActivity extends FragmentActivity {
	
	/** Request code of the Google sign-in activity. */
	private static final int RC_SIGN_IN = 9001;
	
	/** 
     * The pager view component.
     */
	private static ViewPager pager;
	
	/** 
     * Static variable used to store the current page index (the pager view). 
     */
	public static int currentPage = 1;
	
	/**
	 * The int value that contains the points the current page has scrolled.
	 */
	public static int pageScrollPixels;
	
	/** Static variable to store the name of the application. */
	public static String appName;
	
	/** Static String to store last message */
	public static String lastMessage = "";
	
	/** Static Boolean to check exit state */
	private static boolean exiting;
	
	/**
	 * The {@link GoogleSignInClient} instance used to obtain the login
	 * providers credentials.
	 */
	private GoogleSignInClient googleSignInClient;
		
	/** The {@link WebView} component that is used to display the web's pages. */
	private WebView webView;
	
	/** 
     * The current instance of the {@link FirebaseAuth}. 
     */
	private static FirebaseAuth firebaseAuth;
	
	/**
	 * The loader that displays images on the avatar view.
	 */
	private AvatarLoader imageLoader;
		
	/** The popup {@link AlertDialog} that is visible when the popup {@link WebView} component is visible. */
	private AlertDialog popupDialog;	
	
	/**
	 * The {@link WebView} that is used to display {@link WebChromeClient} requests.
	 */
	private WebView popupWebView;
	
	/**
	 * The receiver registered for {@link Intent#ACTION_HEADSET_PLUG}
	 * broadcasts.
	 */
	private HeadsetReceiver headsetReceiver;
	/**
	 * Stays null at API level S and later when READ_PHONE_STATE is not granted, which is why
	 * onDestroy checks it before unregistering.
	 */
	private PhoneCallListener phoneCallListener;
		
	/**
	 * The default instance of the view {@link Typeface} that is used on most
	 * controls.
	 */
	private Typeface typeface;

		
	/** The view element of the track title. */
	private TextView trackTitleView;
	
	/** The view element of the page title. */
	private static TextView pageTitle;
	
	// The Message Dialog
	Dialog messageDialog;
	
	/** The thumb element of the volume control. */
	private ImageView volumeThumb;
	
	/** The track element of the volume control. */
	private View volumeTrack;
	
	/** The mute button element of the volume control. */
	private static ImageView volumeIcon;
	
	/** The icon element of the profile view. */
	private static CircleImageView avatarView;
	
	/** The button view that is used to leave the app. */
	private ImageView homeButton;
		
	/** The icon element of the web toggle button. */
	private ImageView pagerToggleButton;	
		
	/** Boolean value to store if the views still need to be initialized. */
	private boolean needsInit = true;
	
	/** Boolean value to store if the activity is visible. */
	private boolean visible = true;
	
	/** String value to store the last displayed track title. */
	private String lastTrack = "";
	
	/** Boolean value to store if the popup dialog is visible. */
	private boolean popupOpen = false;
	
	/**
	 * String value to store the pending open url.
	 */
	private String pendingUrl = "";
	
	/** The track cover bitmap. */
	private Bitmap coverBitmap = null;
	
	/**
	 * The default {@link AudioManager} that is used to control the device's
	 * volume.
	 */
	private static AudioManager audioManager;
		
	/** The volume level saved before muting, restored when unmuting. */
	private int savedVolume;

	/**
	 * Boolean to store if the application should continue running checks.
	 */
	protected static boolean keepRunning = true;
	
	/** Static variables to store user details **/
	public static String userName = "nickname";
	public static String userEmail = "";
	/**
	 * Both are filled with String.valueOf on sign-in, so a missing UID or photo URL is stored as
	 * the text null rather than a null reference.
	 */
	public static String userId = "none";
	public static String userPhotoUrl = "none";
	
	/** Static variables for user Credential, Custom Token */
	public static String idToken;
	/**
	 * Token from the API login response; LoginCallback writes it and passes the same value to
	 * ApiClient.getAuthorizedApi for the verify call.
	 */
	public static String apiToken;
	/**
	 * While true, onResume shows the sign-in prompt on every resume; onTokenFetched clears it once
	 * a fresh ID token has been obtained.
	 */
	public static boolean loginPending;
	
	/** Static variable for last track title */
	private static String lastTrackTitle = "";
	
	/** Static variables for error checking */
	public static boolean errorPending;
	/**
	 * Shown by onResume while errorPending is true; dismissMessage resets both, so the same
	 * message is not shown again on the next resume.
	 */
	public static String errorMessage = "";
	
	/** DisplayMetrics instance for calculating dialog size based on screen resolution */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    
    /** User instance returned by the verification call */
    private User currentUser = null;
    
    /** Sets the user returned by the verification call */
    void setCurrentUser(User currentUser) {
        // Called by VerifyCallback when the API returns a user, replacing any earlier value.
        this.currentUser = currentUser;
    }
    
    /** FloatingActionButton instance */
    	FloatingActionButton floatingButton = null;
    	
    /** Handler on the main looper used for the metadata polling */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /** Whether the metadata polling is running **/
    private boolean pollingActive = false;

    /**
     * Destroys and closes the popup overlay.
     */
    private void dismissPopup() {
        // Each step has its own try block, so the dialog is still dismissed if the popup view was
        // never created or is already destroyed. Called from onCloseWindow and after a popup link
        // has been handed to another app.
        try {
            popupWebView.destroy();
        } catch (Exception ex) {
            // ignore
        }
        try {
            popupDialog.dismiss();
        } catch (Exception ex) {
            // ignore
        }
    }

    /** Sign in with Google token **/
    private void signInWithGoogleToken(String idToken) {
        // Only the Google ID token is supplied; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // Passing the activity ties the completion listener to its lifecycle, so the result is
        // dropped if the activity stops before sign-in finishes.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, this::onSignInComplete);
    }

    /** Update volume thumb bar */
    private void updateVolumeThumb(float maxVolume, float volume) {
        // Maps the volume onto the thumb's travel, which is the track width minus the thumb width.
        // For a 300 px track, a 40 px thumb, max 15 and volume 7, the thumb goes to 260 / 15 × 7 ≈
        // 121 px.
        float newPosition = (volumeTrack.getWidth() - volumeThumb.getWidth()) / maxVolume * volume;
        volumeThumb.setX(newPosition);
        // The muted icon appears only at exactly 0, the same test toggleMute uses to decide
        // whether to unmute.
        volumeIcon.setImageResource(volume == 0 ? DrawableIds.volumeOff : DrawableIds.volumeOn);
    }

    /** Handle sign in completion **/
    private void onSignInComplete(Task task) {
        // Both outcomes go through handleSignedInUser, and a null user does nothing there, so a
        // failed sign-in only leaves a log entry.
        if (task.isSuccessful()) {
            // Sign in success, continue with the signed-in user
            Log.d("MainActivity", "signInWithCredential:success");
            FirebaseUser user = firebaseAuth.getCurrentUser();
            handleSignedInUser(user);
        } else {
            // Sign in failed
            Log.w("MainActivity", "signInWithCredential:failure", task.getException());
            handleSignedInUser(null);
        }
    }

    /** Exit the app **/
    private void exitApp() {
        // Runs only from the delayed callback in goHome, after the home screen has been launched;
        // the process is ended rather than the activity finished.
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /** Stop the stream, go to the home screen and exit the app **/
    private void goHome(View view) {
        // Clearing keepRunning and setting exiting makes the next poll schedule System.exit(0) one
        // second later instead of another poll. The process can therefore end through the poller
        // before the two-second exitApp delay below.
        keepRunning = false;
        stopService(new Intent(this, StreamingService2.class));
        exiting = true;
        // Launching the home screen puts the launcher in front before the process ends.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        new Handler().postDelayed(() -> {
            exitApp();
        }, 2000);
    }

    /** Toggle mute */
    private boolean toggleMute(View view, MotionEvent motionEvent) {
        // A stream at 0 counts as muted, and unmuting restores savedVolume. savedVolume is 0 until
        // something has been muted here, so unmuting a stream that was turned down by other means
        // leaves it silent.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            refreshVolume();
        } else {
            // Remembers the current level for the next toggle; muting at 9 stores 9, and unmuting
            // later sets 9 again.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            refreshVolume();
        }
        // Returning false leaves the touch event unconsumed for the view's other handling.
        return false;
    }

    /** Dismiss message */
    private void dismissMessage(View view) {
        // Only the dialog stored by showMessageDialog is reachable here; the login prompt keeps
        // its own local dialog.
        messageDialog.dismiss();
        errorPending = false;
        errorMessage = "";
    }

    /** Dismiss and pop up Google Sign In Form */
    private void dismissAndSignIn(Dialog dialog, View view) {
        // The sign-in result comes back through onActivityResult with RC_SIGN_IN.
        dialog.dismiss();
        startGoogleSignIn();
    }

    /** Handle token fetched */
    private void onTokenFetched(Task task) {
        // Last app-side step of sign-in. With a fresh Firebase ID token it clears loginPending and
        // posts the token to the API login, whose response LoginCallback handles asynchronously.
        if (task.isSuccessful()) {
            idToken = ((GetTokenResult) task.getResult()).getToken();
            loginPending = false;
            LoginRequestBody payload = new LoginRequestBody(idToken);
            ApiClient.getApi().login(payload).enqueue(new LoginCallback(this));
        } else {
            // On failure the stored token is cleared and loginPending keeps its value, so a
            // pending prompt still appears on the next resume.
            idToken = null;
        }
    }

    /**
     * Sets a new track title.
     *
     * @param newTitle The new track title to set
     */
    private void setTrackTitle(String newTitle) {
        // Nothing is shown until onWindowFocusChanged has looked up the view; earlier calls are
        // ignored without touching lastTrackTitle.
        if (trackTitleView != null) {
            // Identical repeated titles are skipped, so the once-per-second poll does not reset
            // the text each time.
            if (newTitle != null && !newTitle.equals(lastTrackTitle)) {
                lastTrackTitle = newTitle;
                trackTitleView.setText(newTitle);
                // Toggling selection off and on restarts any scrolling that depends on the view
                // being selected, so a new title starts from its beginning.
                trackTitleView.setSelected(false);
                trackTitleView.setSelected(true);
                Log.d("TrackDetection","Track title: " + newTitle);
            }
            // A null title falls back to the default track title string; the view is left
            // unselected so that text does not scroll.
            if (newTitle == null && lastTrackTitle != null) {
                String noMetadataText = getResources().getString(StringIds.defaultTrackTitle);
                lastTrackTitle = noMetadataText;
                trackTitleView.setText(noMetadataText);
                trackTitleView.setSelected(false);
            }
        }
    }
    
    /**
     * Shows a message dialog.
     *
     * @param errMsg The message to display in the dialog
     **/
    private void showMessageDialog(String errMsg) {
    	// Kept in the messageDialog field, replacing any earlier dialog, so that dismissMessage
    	// can close it.
    	messageDialog = new Dialog(MainActivity.this);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setContentView(LayoutIds.messageLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/CabinRegular.otf");
        TextView dialogTitle = messageDialog.findViewById(ViewIds.dialogTitle);
        TextView dialogMessage = messageDialog.findViewById(ViewIds.messageText);
        TextView okButton = messageDialog.findViewById(ViewIds.okButton);
        dialogTitle.setTypeface(typeface);
        dialogMessage.setTypeface(typeface);
        okButton.setTypeface(typeface);
        dialogTitle.setText(StringIds.dialogTitle);
        dialogMessage.setText(errMsg);
        // The dialog takes 80% of the screen width and 35% of its height. On a 1080 × 2340 screen
        // that is 864 × 819 px, with the int cast dropping any fraction.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        messageDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * .8), (int) (displayMetrics.heightPixels * .35));
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageDialog.getWindow().findViewById(ViewIds.okButton).setOnClickListener(view -> {
            dismissMessage(view);
        });
        messageDialog.show();
    }

    /**
     * Shows a login prompt dialog.
     *
     * @param errMsg The message to display in the dialog.
     **/
    private void showLoginPrompt(String errMsg) {
        // Same layout and sizing as showMessageDialog, but it does not set the title text, uses a
        // local dialog, and its button leads to Google sign-in instead of clearing the error
        // state.
        Dialog messageDialog = new Dialog(MainActivity.this);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setContentView(LayoutIds.messageLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/CabinRegular.otf");
        TextView dialogTitle = messageDialog.findViewById(ViewIds.dialogTitle);
        TextView dialogMessage = messageDialog.findViewById(ViewIds.messageText);
        TextView okButton = messageDialog.findViewById(ViewIds.okButton);

        dialogTitle.setTypeface(typeface);
        dialogMessage.setTypeface(typeface);
        okButton.setTypeface(typeface);
        dialogMessage.setText(errMsg);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        messageDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * .8), (int) (displayMetrics.heightPixels * .35));
        messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        messageDialog.getWindow().findViewById(ViewIds.okButton).setOnClickListener(view -> {
            dismissAndSignIn(messageDialog, view);
        });
        messageDialog.show();
    }

    /** Start the Google sign in process */
    private void startGoogleSignIn() {
        // The intent carries the options built in onCreate, including the ID token request that
        // signInWithGoogleToken depends on.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    /**
     * Copies the Firebase user's details into the static fields and starts a forced ID token
     * refresh. It is called from onStart for an existing session and after each credential
     * sign-in, so every start of the activity repeats the API login.
     */
    private void handleSignedInUser(final FirebaseUser firebaseUser) {
        if (firebaseUser != null) {
            // Store the user's profile details
            userEmail = firebaseUser.getEmail();
            userName = firebaseUser.getDisplayName();
            userId = String.valueOf(firebaseUser.getUid());
            userPhotoUrl = String.valueOf(firebaseUser.getPhotoUrl());
            // Reads the current user again rather than using the argument. The token is requested
            // with forceRefresh true, so the API login always receives a newly issued token.
            if (firebaseAuth != null) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                // Force a fresh id token
                user.getIdToken(true).addOnCompleteListener(this::onTokenFetched);
            }
        }
    }
    /**
     * Shows the no internet dialog when there is no network connection.
     **/
    public void showNoInternetDialog(boolean isNetworkAvailable) {
        // Does nothing when a connection exists. Otherwise it builds a dialog that comes back
        // after a retry or cancel until a connection is found.
        if (!isNetworkAvailable) {
            // Initializing noInternetDialog
            Dialog noInternetDialog = new Dialog(this);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noInternetDialog.setContentView(LayoutIds.noInternetLayout);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/CabinRegular.otf");
            TextView dialogHeader = noInternetDialog.findViewById(ViewIds.noInternetTitle);
            TextView dialogMessage = noInternetDialog.findViewById(ViewIds.messageText);
            TextView retryButton = noInternetDialog.findViewById(ViewIds.retryButton);

            // Setting the header and message font to Cabin Regular
            dialogHeader.setTypeface(typeface);
            dialogMessage.setTypeface(typeface);
            retryButton.setTypeface(typeface);

            // Set the dialog size
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Same 80% by 35% sizing as the message dialogs.
            noInternetDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * .8), (int) (displayMetrics.heightPixels * .35));
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Pressing the retry button will check the internet connection again
            noInternetDialog.getWindow().findViewById(ViewIds.retryButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // While still offline, dismissing and showing again keeps the dialog up. Once
                    // online, the home URL is loaded into the main web view.
                    if (!isNetworkAvailable()) {
                        noInternetDialog.dismiss();
                        noInternetDialog.show();
                    } else {
                        noInternetDialog.dismiss();
                        webView.loadUrl(getResources().getString(StringIds.homeUrl));
                    }
                }
            });
            // Press outside the dialog will check the internet connection again
            noInternetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    // Back or an outside tap cancels the dialog, and the same check runs, so the
                    // dialog returns while still offline.
                    if (!isNetworkAvailable()) {
                        noInternetDialog.dismiss();
                        noInternetDialog.show();
                    } else {
                        webView.loadUrl(getResources().getString(StringIds.homeUrl));
                    }
                }
            });
            noInternetDialog.show();
        }
    }
    
     public void initVolumeView() {
		}

	/** Refresh overall app volume */
	public void refreshVolume() {
		// Levels are read on the calling thread, but the thumb update is posted to the track view,
		// so it runs on the UI thread after work already queued there.
		final float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            final float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volumeTrack.post(() -> updateVolumeThumb(maxVolume, volume));
	}
    
    /** 
     * Checks if the device is using active network connection.
     * 
     * @return True if the device is using active network connection, otherwise returns false.
     */
    public boolean isNetworkAvailable() {
        // A network that is still connecting counts as available.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    /** Runnable that polls the stream metadata */
    private Runnable metadataPoller;

    /** Begin metadata polling */
    public void startMetadataPolling() {
        // onStart and the first window focus both call this; the flag makes only the first call in
        // a started period post the Runnable.
        if (pollingActive) return;
        pollingActive = true;
        // A new Runnable is built on each start. The field keeps it so stopMetadataPolling removes
        // exactly this instance from the handler.
        metadataPoller = new Runnable() {
            @Override
            public void run() {
                StreamingService2 player = StreamingService2.getInstance();

                // A missing or paused service leaves the title untouched, but the poll still
                // reschedules below.
                if (player == null || player.isPaused()) {
                    // Service not ready or paused
                } else if (!PhoneCallListener.inCall) {
                    // Reached only when no call is in progress; PhoneCallListener.inCall takes
                    // priority and shows the in-call text instead.
                    if (player.isStreaming()) {
                        // A null title from the service is treated as empty, which leads to the
                        // no-metadata text.
                        String trackTitle = (StreamingService2.getLastTrackTitle() != null) ? StreamingService2.getLastTrackTitle().trim() : "";
                        if (trackTitleView != null) {
                            if (!TextUtils.isEmpty(trackTitle)) {
                                // Filter and format title
                                if (trackTitle.contains("~+") || trackTitle.toLowerCase().contains("iklan")) {
                                    // A title containing ~+ or iklan in any letter case is
                                    // replaced with a fixed label before any other formatting.
                                    trackTitle = "COMMERCIAL BREAK";
                                }
								// Worked example: Artist - Song (Live)- loses its trailing dash
								// and becomes Artist - Song (Live). It then splits at ( into
								// Artist - Song and Live), giving Artist - Song on one line and
								// (Live) on the next.
								if (trackTitle.endsWith("-")) {
                                    trackTitle = trackTitle.substring(0, trackTitle.length() - 1).trim();
                                }
                                String[] subTitle = trackTitle.split("\\(");
                                // Only a title with exactly one ( is split; a title with none or
                                // several is shown unchanged.
                                if (subTitle.length == 2) {
                                    trackTitle = subTitle[0].trim() + "\n(" + subTitle[1];
                                }
                                setTrackTitle(trackTitle);
                                // lastTrack holds the formatted title; onStart clears it when the
                                // activity comes back after exiting.
                                if (!lastTrack.equals(trackTitle)) {
                                    lastTrack = trackTitle;
                                }
                            } else {
                                // No metadata available
                                if (!trackTitleView.getText().toString().equals(getResources().getString(StringIds.noMetadataText))) {
                                    // Set only when the view does not already show this text, so
                                    // the same string is not applied every second.
                                    String noMetadataText = getResources().getString(StringIds.noMetadataText);
                                    setTrackTitle(noMetadataText);
                                }
                            }
                        }
                    } else {
                        if (trackTitleView != null) {
                            // Alternates through lastMessage. The first offline poll finds the
                            // view text differs from lastMessage and shows the offline text; the
                            // next poll finds them equal and switches to the idle text, which then
                            // stays. While exiting, the idle text is used at once.
                            if (!trackTitleView.getText().toString().equals(lastMessage) && !exiting) {
                                lastMessage = getResources().getString(StringIds.offlineText);
                            } else {
                                lastMessage = getResources().getString(StringIds.idleText);
                            }
                            setTrackTitle(lastMessage);
                        }
                    }
                } else {
                    // In a call
                    setTrackTitle(getResources().getString(StringIds.inCallText));
                }
                // Repeat polling
                if (keepRunning) {
                    // Reschedules every 1000 ms only while keepRunning is true; after goHome
                    // clears it and sets exiting, one final post ends the process a second later
                    // instead.
                    mainHandler.postDelayed(this, 1000);
                } else if (exiting) {
                    mainHandler.postDelayed(() -> System.exit(0), 1000);
                }
            }
        };
        // The first run is posted right away rather than after a delay.
        mainHandler.post(metadataPoller);
    }

    /** Stop metadata polling */
    public void stopMetadataPolling() {
        // Clearing the flag lets the next startMetadataPolling create and post a fresh Runnable.
        pollingActive = false;
        mainHandler.removeCallbacks(metadataPoller);
    }
	
	/** Activate binding slider to volume */
	@SuppressLint("ClickableViewAccessibility")
	public void bindVolumeControl(View trackView, ImageView thumbView, AudioManager audioManager, ImageView volumeIcon) {
        // Centres the thumb on the touch point, clamped to the track, and sets the music volume in
        // proportion. With a 300 px track, a 40 px thumb and max 15, a touch at x = 150 puts the
        // thumb at 130 of 260 and sets (int)(0.5 × 15) = 7.
        trackView.setOnTouchListener((view, event) -> {
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float trackWidth = trackView.getWidth();
            float thumbWidth = thumbView.getWidth();
            float maxThumbX = trackWidth - thumbWidth;
            float newThumbX = event.getX() - (thumbWidth / 2.0f);
            newThumbX = Math.max(0, Math.min(newThumbX, maxThumbX));
            thumbView.setX(newThumbX);
            // The cast truncates, so the maximum volume is reached only when the thumb sits at the
            // far end.
            final int newVolume = (int) ((newThumbX / maxThumbX) * maxVolume);
            // Flag 0 changes the level without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            // Update icon based on new volume
            if (newVolume == 0) {
                volumeIcon.setImageResource(DrawableIds.volumeOff);
            } else {
                volumeIcon.setImageResource(DrawableIds.volumeOn);
            }
            // Consuming the down event keeps move events coming, so dragging updates the volume
            // continuously.
            return true; // Event consumed
        });
    }

    
	/** An inner class that is used to display the pop-up overlay. */
	class PopupChromeClient extends WebChromeClient {
		
        /**
         * Called when page script closes the popup window; the popup web view and its dialog are
         * removed together.
         */
        @Override
        public void onCloseWindow(WebView window) {
            dismissPopup();
        }

        /**
         * Script-opened windows and target links from the main web view arrive here because
         * multiple windows are enabled on it. A new WebView is placed in an AlertDialog and handed
         * back through the WebViewTransport in resultMsg.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// Each call replaces popupWebView and popupDialog, so dismissPopup only reaches the
			// most recent popup.
			popupWebView = new WebView(MainActivity.this);			
			// Disable scrollbars
            popupWebView.setVerticalScrollBarEnabled(false);
            popupWebView.setHorizontalScrollBarEnabled(false);

            popupWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, final String url) {
                    super.onPageFinished(view, url);
                    // Empty Window Title
                    popupDialog.setTitle("");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Load the error page if an error occurs
                    view.loadUrl("file:///android_asset/error-page.html");
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Log.d("onReceivedSslError", "onReceivedSslError");
                    // Calling the superclass keeps WebViewClient's default handling of the
                    // certificate error; only a log line is added.
                    super.onReceivedSslError(view, handler, error);
                }

                // Returns true for every URL, so the popup never navigates on its own; ordinary
                // links are loaded explicitly in the last branch.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Mail, SMS and phone links, and URLs containing the listed hosts, are passed
                    // to another app with ACTION_VIEW. The popup closes whether or not an app was
                    // found.
                    if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("tel:") || url.contains("developers.facebook.com")
                            || url.contains("web.facebook.com") || url.contains("db-ip.com") || url.contains("api.radio-app.example")) {
                        // Open in an external app, when the device has one for it
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        dismissPopup();
                    } else if (url.contains("login.php")) {
                        // This test runs before the later ones, so a URL containing login.php
                        // stays in the popup even if it also contains whatsapp.
                        view.loadUrl(url);
                    } else if (url.contains("whatsapp")) {
                        // URLs containing whatsapp are opened externally. A toast shows first, and
                        // another shows if no app handles the link; the popup closes in either
                        // case.
                        try {
                            Toast.makeText(MainActivity.this, "Sedang Membuka Whatsapp...", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // Whatsapp is not installed, handle the exception
                            Toast.makeText(MainActivity.this, "Whatsapp belum terinstall di android anda...", Toast.LENGTH_LONG).show();
                        }
                        dismissPopup();
                    } else if (Uri.parse(url).getScheme().equals("shareapps")) {
                        // The URL scheme is "shareapps". Create an intent to share with multiple
                        // social networks.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // A shareapps URL opens the system share chooser with a fixed subject and
                        // text; nothing from the URL itself is shared.
                        share.setType("text/plain");
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Aplikasi Radio Streaming");
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lorvemex.wijangsongkofm");
                        startActivity(Intent.createChooser(share, "Share with"));
                        dismissPopup();
                    } else if (Uri.parse(url).getScheme().equals("market")) {
                        // market links go to an app that handles them. If none does, a web address
                        // is built from the URI's host and query, so host details with query id=x
                        // becomes the store path details?id=x.
                        try {
                            // Open Google Play app
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Handle the situation if Google Play is not installed
                            Uri uri = Uri.parse(url);
                            view.loadUrl("https://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                        }
                        dismissPopup();
                    } else {
                        // Load any other URL in the popup view
						view.loadUrl(url);
					}
					return true;
				}
			});

            // The popup gets its own PopupChromeClient, so a window opened from inside it replaces
            // the popup fields with a new dialog.
            popupWebView.setWebChromeClient(new PopupChromeClient());
			popupWebView.getSettings().setJavaScriptEnabled(true);
			popupWebView.getSettings().setSavePassword(true);
			popupWebView.getSettings().setSaveFormData(true);
            popupDialog = new AlertDialog.Builder(MainActivity.this).create();
            popupDialog.setTitle("");
            popupDialog.setView(popupWebView);
            popupDialog.show();
            // Clearing these two flags lets fields in the popup page take focus and bring up the
            // soft keyboard inside the dialog.
            popupDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Cookies stuff...
            CookieManager cm = CookieManager.getInstance();
            // Third-party cookies are enabled per view, so the popup needs the same setting the
            // main web view gets.
            cm.setAcceptCookie(true);
            cm.setAcceptThirdPartyCookies(popupWebView, true);
            // The transport must receive the new view and the message must be sent, or the
            // requesting page gets no window; returning true tells WebView that a window was made.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(popupWebView);
            resultMsg.sendToTarget();
            return true;
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RC_SIGN_IN results are handled here. getResult throws ApiException when sign-in
        // fails or is cancelled, and that case is only logged.
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInClient#getSignInIntent()
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("MainActivity", "firebaseAuthWithGoogle:" + account.getId());
                // The Google ID token requested in onCreate's options is exchanged for a Firebase
                // sign-in.
                signInWithGoogleToken(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w("MainActivity", "Google sign in failed", e);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
	protected void onCreate(Bundle savedInstanceState) {

		// Builds the views and listeners that do not need measured sizes, the telephony listener
		// and the sign-in clients; the rest waits for onWindowFocusChanged.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.mainLayout);

		appName = getResources().getString(StringIds.appName);
		// Initialize default values
		typeface = Typeface.createFromAsset(getAssets(), "fonts/CabinRegular.otf");

		pageTitle = findViewById(ViewIds.pageTitleView);
        pageTitle.setTypeface(typeface);
        homeButton = findViewById(ViewIds.homeButton);
        // The home button does more than leave the screen: goHome stops the streaming service and
        // ends the process.
        homeButton.setOnClickListener(this::goHome);

		HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
		pager = findViewById(ViewIds.viewPager);
		pager.setAdapter(pagerAdapter);
		// pagerToggleButton is assigned below this listener; that works because the listener only
		// runs once pages change, after onCreate has finished.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int pageIndex, float pageOffset, int pagePixels) {
				pageScrollPixels = pagePixels;
			}

			@Override
			public void onPageSelected(int pageIndex) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Title, icon and currentPage change on scroll state changes, reading the pager's
				// current item rather than the index given to onPageSelected. currentPage is
				// one-based: item 0 gives 1 and item 1 gives 2.
				if(pager.getCurrentItem() == 0) {
					pageTitle.setText(getResources().getString(StringIds.homePageTitle));
					currentPage = 1;
					pagerToggleButton.setImageResource(DrawableIds.pagerHomeIcon);
					if(popupOpen) {
						popupOpen = false;
					}
				} else if(pager.getCurrentItem() == 1) {					
					currentPage = 2;
					pageTitle.setText(getResources().getString(StringIds.secondPageTitle));
					pagerToggleButton.setImageResource(DrawableIds.pagerWebIcon);
				}
			}
		});
		pagerToggleButton = findViewById(ViewIds.pagerToggleButton);
		// Switches between the two pages with a smooth scroll; any item other than 0 goes back to
		// 0.
		pagerToggleButton.setOnClickListener(view -> {
            if(pager.getCurrentItem() == 0) {
                pager.setCurrentItem(1, true);
            } else {
                pager.setCurrentItem(0, true);
            }
        });

        // Sets up the mute button of the volume control

        volumeIcon = findViewById(ViewIds.muteButton);
        volumeIcon.setOnTouchListener((view, motionEvent) -> {
            return toggleMute(view, motionEvent);
        });

        // Track element of the volume control
        volumeTrack = findViewById(ViewIds.volumeTrack);
        volumeThumb = findViewById(ViewIds.volumeThumb);

        // audioManager is static and shared by refreshVolume and toggleMute; bindVolumeControl
        // gets its own reference later.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Created here but registered only between onStart and onStop.
        headsetReceiver = new HeadsetReceiver(getApplicationContext());
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // At API level S and later the call-state listener is registered only if READ_PHONE_STATE
        // has been granted; earlier levels register it unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephonyManager.listen(phoneCallListener = new PhoneCallListener(MainActivity.this), PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else {
            telephonyManager.listen(phoneCallListener = new PhoneCallListener(MainActivity.this), PhoneStateListener.LISTEN_CALL_STATE);
        }

		// Configure Google sign-in with the web client id
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(StringIds.googleClientId))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);

		// Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();
        // Fixing view overlap with window insets (via helper)
        WindowInsetsHelper.applyWindowInsets(this, findViewById(ViewIds.rootView));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		NotificationHelper.cancelNotification();
		// Listening again with LISTEN_NONE stops call-state updates to this listener.
		if (phoneCallListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
		}
		// exiting is static, so the onStart of a new instance sees it, clears lastTrack and resets
		// the flag.
		exiting = true;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Perform action on key press
		Log.d("VolumeKey","KeyDown: "+keyCode);
        // The key itself changes the system level; this only redraws the thumb and icon from the
        // level read now.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Update the volume bar
            refreshVolume();
        }
        // On the player page Back opens the home screen and keeps the activity. On the web page it
        // walks back through web history, then returns to the player page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back to home page
            if (pager.getCurrentItem() == 0) {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else{
                // if webview can go back
                if (webView.canGoBack()) {
                    webView.goBack();

                } else {
                    pager.setCurrentItem(0);
                }
            }
            // Return true to indicate that the key press has been handled.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Go to home screen
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            return true;
        }
        // Call the superclass method to perform the default actions for unhandled key presses
        return super.onKeyDown(keyCode, keyEvent);
    }

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Perform action on key press
		Log.d("VolumeKey","KeyUp: "+keyCode);
		// Refreshing on key up as well picks up the level after the key press has been handled.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Update the volume bar
			refreshVolume();
		}
		// Call the superclass method to perform the default actions for unhandled key presses
		return super.onKeyUp(keyCode, keyEvent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both flags are checked on every resume, so their dialogs appear each time the activity
		// comes back until the flags are cleared.
		if(loginPending) showLoginPrompt(getString(StringIds.loginPromptText));
		if(errorPending) {
			showMessageDialog(errorMessage);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		visible = true;
		// keepRunning is reset on every start, so the poller reschedules again after goHome
		// cleared it. lastTrack is cleared only when coming back from an exit.
		keepRunning = true;
		if (exiting) {
			keepRunning = true;
			exiting = false;
			lastTrack = "";
		}
		// Resumes the polling stopped in onStop. On the very first start trackTitleView is still
		// null, so polls only reschedule until the first window focus finds the view.
		startMetadataPolling();
		
		// Check if user is signed in (non-null)
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // An existing Firebase session triggers the token refresh and API login on every start.
        if (firebaseUser != null) handleSignedInUser(firebaseUser);

		// Detect headphones plug or unplug
        registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
	}

	@Override
	protected void onStop() {
		super.onStop();

		visible = false;
		stopMetadataPolling();
		// Balances the registerReceiver call in onStart, so the receiver is registered only while
		// the activity is started.
		unregisterReceiver(headsetReceiver);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs once, on the first focus gain, when the layout has been measured; later focus
		// changes only refresh the volume bar.
		if(needsInit) {
			// Retrieves the track title element
			trackTitleView = findViewById(ViewIds.trackTitleView);
			
			avatarView = findViewById(ViewIds.avatarView);
			
			imageLoader = new AvatarLoader(avatarView,this);			
			
			initVolumeView();

			// A fresh AudioManager is looked up for the slider, separate from the static one used
			// by refreshVolume and toggleMute.
			bindVolumeControl(findViewById(ViewIds.volumeTrack), findViewById(ViewIds.volumeThumb), (AudioManager) getSystemService(Context.AUDIO_SERVICE), findViewById(ViewIds.muteButton));
            	
			// Shows the no internet dialog if there's no network connection
			showNoInternetDialog(isNetworkAvailable());
			// Starts polling the current track title
			startMetadataPolling();

			// showNoInternetDialog runs before this assignment, but its buttons use webView only
			// when pressed, by which time it has been set.
			webView = findViewById(ViewIds.webView);            
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			// These two settings let page script and target links open new windows, which
			// PopupChromeClient turns into popup dialogs.
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSupportMultipleWindows(true);
			webSettings.setBuiltInZoomControls(false);
			CookieManager.getInstance().setAcceptCookie(true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            // Only load errors are overridden; other navigation keeps WebViewClient's default and
            // stays in this view.
            webView.setWebViewClient(new WebViewClient(){
			@Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Load the error page if an error occurs
                    view.loadUrl("file:///android_asset/error-page.html");
			}
			});
            webView.setWebChromeClient(new PopupChromeClient());
			// Load the initial URL.
			webView.loadUrl(getResources().getString(StringIds.homeUrl));
			webView.refreshDrawableState();
			
			// Initialize the service
			StreamingService2.ensureStarted(MainActivity.this);
			
			// Sets the initialized variable to false
			needsInit = false;
		}

		// Runs on every focus change, so the thumb matches volume changes made while the window
		// was unfocused.
		refreshVolume();
	}

}
