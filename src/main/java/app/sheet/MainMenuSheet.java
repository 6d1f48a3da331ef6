package app.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.radio.DrawableIds;
import app.radio.LayoutIds;
import app.radio.StringIds;
import app.radio.ViewIds;
import util.WindowInsetsHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lorvemex.wijangsongkofm.activity.LoginActivity;
import com.lorvemex.wijangsongkofm.activity.SettingsActivity;
import com.lorvemex.wijangsongkofm.activity.WebViewActivity;


/**
 * Menu sheet that shows either the signed-in user or a login entry. The isLive flag set at
 * construction only picks the mount used by the stream page; it is kept in the arguments, so a
 * sheet that the framework recreates keeps it.
 */
public class MainMenuSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
	private Context context;
	private Activity activity;

	private boolean isLive;

	public MainMenuSheet() {
	}

	public MainMenuSheet(boolean isLive) {
		this.isLive = isLive;
		Bundle arguments = new Bundle();
		arguments.putBoolean("isLive", isLive);
		setArguments(arguments);
	}

	@Override
	public void onStart() {
		super.onStart();

		var dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) requireDialog();
		var bottomSheet = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

		// If the container view is not found, the sheet keeps its default size and behavior
		// settings.
		if (bottomSheet != null) {
			var behavior = BottomSheetBehavior.from(bottomSheet);

			// Check orientation
			int orientation = getResources().getConfiguration().orientation;
			// Landscape opens expanded at full screen height. Portrait wraps its content and
			// starts collapsed. The two branches set opposite values on the same behavior calls.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Limit the width to 60% of the screen width
				DisplayMetrics displayMetrics = new DisplayMetrics();
				requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int width = displayMetrics.widthPixels;
				int height = displayMetrics.heightPixels;

				// The width is truncated to an int. For example, a 2400 px wide display gives 1440
				// px.
				dialog.getWindow().setLayout((int) (width * 0.6), height);

				// Adjust bottom sheet's layout parameters for match_parent
				ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				behavior.setHideable(true);
			} else {
				// This changes the existing params object in place, the same way the landscape
				// branch does.
				bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				behavior.setHideable(false);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Ensure the dialog fragment's background is transparent
		((View) view.getParent()).setBackgroundResource(android.R.color.transparent);
		// apply the bottom sheet insets
		WindowInsetsHelper.applyWindowInsets(view.getContext(), view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(LayoutIds.sheetLayout, container, false);
		isLive = requireArguments().getBoolean("isLive");
		context = view.getContext();
		activity = requireActivity();

		// Initialize views
		final TextView loginButton = view.findViewById(ViewIds.loginButtonId);
		final TextView aboutButton = view.findViewById(ViewIds.aboutButtonId);
		final TextView streamButton = view.findViewById(ViewIds.streamButtonId);
		final TextView settings = view.findViewById(ViewIds.settingsButtonId);
		final TextView admin = view.findViewById(ViewIds.adminButtonId);
		final View websiteButton = view.findViewById(ViewIds.websiteButtonId);
		final View privacyButton = view.findViewById(ViewIds.privacyButtonId);
		final View termsButton = view.findViewById(ViewIds.termsButtonId);
		final LinearLayout userInfoLayout = view.findViewById(ViewIds.userInfoId);
		final ImageView avatarImageView = view.findViewById(ViewIds.avatarId);
		final TextView nameTextView = view.findViewById(ViewIds.nameId);
		final TextView emailTextView = view.findViewById(ViewIds.emailId);
		final TextView signOutButton = view.findViewById(ViewIds.signOutButtonId);

		// Get current user
		final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		if (user != null) {
			// User is signed in
			loginButton.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			// Set user's name and email
			nameTextView.setText(user.getDisplayName());
			emailTextView.setText(user.getEmail());
			// Set user's photo
			if (user.getPhotoUrl() != null) {
				com.bumptech.glide.Glide.with(view.getContext()).load(user.getPhotoUrl()).centerCrop().placeholder(DrawableIds.placeholder).into(avatarImageView);
			}
		} else {
			// User is not signed in
			loginButton.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
		}

		// The UI switches to the signed-out state right away. It does not wait for the Google
		// sign-out task, which dismisses the sheet only when it finishes.
		signOutButton.setOnClickListener(v -> {
			signOutFromAccounts(); // Sign out from your app

			// Manage your UI based on the sign-out
			loginButton.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
		});

		// Show admin item only when enabled
		if (shouldShowAdminItem()) {
			admin.setVisibility(View.VISIBLE);
		} else {
			admin.setVisibility(View.GONE);
		}

		// Click listeners
		loginButton.setOnClickListener(this::onLoginClick);
		aboutButton.setOnClickListener(this::onAboutClick);
		streamButton.setOnClickListener(this::onStreamClick);
		settings.setOnClickListener(this::onSettingsClick);
		admin.setOnClickListener(this::onDisabledClick);
		websiteButton.setOnClickListener(this::onWebsiteClick);
		privacyButton.setOnClickListener(this::onPrivacyClick);
		termsButton.setOnClickListener(this::onTermsClick);

		return view;
	}

	private boolean shouldShowAdminItem() {
		// The admin item is always hidden
		return false;
	}

	/**
	 * The result becomes the mount query value. It is "live" when isLive is set and "autodj"
	 * otherwise.
	 */
	private String getMountType() {
		if (!isLive) return "autodj";
		else return "live";
	}

	private void onLoginClick(View view) {
		// Handle login click event
		dismiss();
		startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * Every handler dismisses the sheet first, before it starts the next screen.
	 */
	private void onAboutClick(View view) {
		// Handle about click event
		dismiss();
		Intent webView = new Intent(activity, WebViewActivity.class);
		webView.putExtra("title", getString(StringIds.aboutTitle));
		webView.putExtra("url", "https://www.stream-station.example/apps.streaming_only?about=true");
		// This starts through the activity captured in onCreateView, not through the fragment.
		activity.startActivity(webView);
	}

	private void onStreamClick(View view) {
		// Handle stream click event
		dismiss();
		Intent webView = new Intent(activity, WebViewActivity.class);
		webView.putExtra("title", getString(StringIds.streamTitle));
		// For a live sheet, the URL ends in "?mount=live".
		webView.putExtra("url", "https://www.stream-station.example/apps.streaming_only?mount=" + getMountType());
		activity.startActivity(webView);
	}

	private void onSettingsClick(View view) {
		// Handle setting click event
		dismiss();
		startActivity(new Intent(context, SettingsActivity.class));
	}

	// The admin item only closes the sheet
	private void onDisabledClick(View view) {
		dismiss();
	}

	private void onWebsiteClick(View view) {
		// Handle website click event
		dismiss();
		// The target comes from a string resource, so changing that resource changes where the
		// button leads.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(StringIds.websiteUrl))));
	}

	private void onPrivacyClick(View view) {
		// Handle privacy click event
		dismiss();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(StringIds.privacyUrl))));
	}

	private void onTermsClick(View view) {
		// Handle terms click event
		dismiss();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(StringIds.termsUrl))));
	}

	/**
	 * Firebase is signed out first, then the Google client, which is built with the same web
	 * client ID string. The listener is bound to the activity, so it is dropped if the activity
	 * stops first.
	 */
	private void signOutFromAccounts() {
		// This will sign the user out from Firebase Authentication
		FirebaseAuth.getInstance().signOut();
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(StringIds.webClientId)).requestEmail().build();
		GoogleSignIn.getClient(activity, gso).signOut().addOnCompleteListener(activity, this::onSignOutComplete);
	}

	/**
	 * This runs on completion whether the task succeeded or failed. Its result is never checked.
	 */
	private void onSignOutComplete(Task<Void> task) {
		// Close the sheet once sign-out completes
		dismiss();
	}
}
