/*
 * Plays one video stream from a URL passed in the launch extras and shows a live chat for that
 * video under it. resumePlayback builds the ExoPlayer on first use, and the activity lifecycle
 * pauses and resumes it. The activity is its own player listener, but only the playback-state
 * callback changes the UI: the loading bar, the play icon and the isBuffering flag that the touch
 * handler reads. Chats come from chats/<videoId> in Firebase Realtime Database through a
 * FirebaseRecyclerAdapter, and each bound chat can get its own nested reply adapter. Tapping a
 * chat's reply count sets replyRef, replyToKey and isReplying, and the next sendChat then writes a
 * reply instead of a new chat.
 */
package com.lorvemex.wijangsongkofm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvemex.wijangsongkofm.models.ChatObject;
import com.lorvemex.wijangsongkofm.models.ChatObjectReply;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

import com.google.firebase.database.ValueEventListener;

import app.radio.ColorIds;
import app.radio.DrawableIds;
import app.radio.ExtraKeys;
import app.radio.ImageLoaders;
import app.radio.LayoutIds;
import app.radio.ServerConfig;
import app.radio.ViewIds;

import util.AppUtils;
import util.WindowInsetsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

public class VideoStreamingActivity extends AppCompatActivity implements Player.Listener {

	/**
	 * Built once by resumePlayback and reused after that; it stays null until the first onStart,
	 * onResume or play click, which is why pausePlayback checks for null.
	 */
	ExoPlayer player;
	ExoPlayer.PreloadConfiguration preloadConfiguration;
	DisplayMetrics displayMetrics = new DisplayMetrics();

	TextureView videoView;
	RelativeLayout videoContainer;
	ImageView playButton;
	ImageView fullscreenButton;
	ImageView moreButton;
	LinearLayout controlsLayout;
	TextView titleText;
	TextView descriptionText;
	TextView fullscreenNotice;
	String videoUrl;
	ProgressBar loadingBar;

	Handler handler = new Handler();

	/**
	 * Set by the first back press and cleared 2000 ms later by resetBackPressed; a second press
	 * while it is true closes the activity.
	 */
	boolean backPressedOnce = false;
	/**
	 * True only while the last playback state seen was STATE_BUFFERING; onPlayerStateChanged
	 * writes it and onVideoTouch reads it.
	 */
	boolean isBuffering = false;

	String title = "";
	String description = "";
	/**
	 * Static, so every instance of this activity shares one value, and the value outlives any
	 * single instance. When it is true, onCreate hides the video views, and onStart, onResume and
	 * onVideoTouch leave the player and the controls alone.
	 */
	static boolean fullscreenActive;
	/**
	 * True while the overlay controls are shown; onVideoTouch toggles it and its 5000 ms timer
	 * clears it.
	 */
	boolean controlsVisible = false;

	private Bundle intentExtras;
	private String videoId;
	private String userId;
	private String userName;
	private String userEmail;
	private String userAvatar;

	// Firebase
	private DatabaseReference database;

	// Chat list
	private FirebaseRecyclerAdapter<ChatObject, ChatViewHolder> chatAdapter;
	private RecyclerView chatList;
	private LinearLayoutManager chatLayoutManager;
	private FrameLayout emptyChatLayout;
	/**
	 * Points at the c6_chat_reply node of the chat being answered; onReplyClick sets it and
	 * sendChat uses it only to generate the new reply's key.
	 */
	private DatabaseReference replyRef;
	/**
	 * Key of the chat being answered; sendChat builds it into the reply's write path.
	 */
	private String replyToKey;

	// Reply header
	private TextView replyNameText;
	private TextView replyMessageText;
	private ImageView replyCloseButton;

	// Message Input
	private EditText messageInput;
	private ImageView sendButton;
	private ImageView attachButton;

	private TextView emptyChatText;

	/**
	 * True until the first chat row is bound. That bind schedules one scroll to the bottom and
	 * clears the flag; later scrolls come from the adapter data observer.
	 */
	private boolean autoScroll = true;
	/**
	 * Reply mode. It is set once a reply target has loaded and cleared by sending or cancelling,
	 * and it decides in sendChat whether a message goes under a chat's c6_chat_reply or becomes a
	 * new chat.
	 */
	private boolean isReplying = false;
	private boolean hasPendingReply = false;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_video_streaming);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		// Clears FLAG_TRANSLUCENT_STATUS so the status bar takes the solid color set on the next
		// line.
		setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
		getWindow().setStatusBarColor(getColor(ColorIds.video_streaming_status_bar));
		WindowInsetsHelper.applyWindowInsets(this, getWindow().getDecorView().getRootView());

		// Each extra is read with getString. With no extras at all, title and description keep
		// their empty defaults and the ids and URL stay null. Later code uses videoId, userId and
		// videoUrl directly, so the launcher is expected to pass them.
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			videoId       = intentExtras.getString(ExtraKeys.postId);
			userId        = intentExtras.getString(ExtraKeys.uid);
			userName      = intentExtras.getString(ExtraKeys.name);
			userEmail     = intentExtras.getString(ExtraKeys.email);
			userAvatar    = intentExtras.getString(ExtraKeys.picture);
			videoUrl      = intentExtras.getString(ExtraKeys.streamUrl);
			title         = intentExtras.getString(ExtraKeys.postTitle);
			description   = intentExtras.getString(ExtraKeys.postDesc);
		}

		// Initializes the default Firebase app before FirebaseDatabase.getInstance is called in
		// initChat and in the chat holders.
		com.google.firebase.FirebaseApp.initializeApp(this);

		videoView       	= findViewById(ViewIds.video_view);
		videoContainer      = findViewById(ViewIds.video_container);
		playButton          = findViewById(ViewIds.play_button);
		fullscreenButton    = findViewById(ViewIds.fullscreen_button);
		moreButton          = findViewById(ViewIds.more_button);
		controlsLayout      = findViewById(ViewIds.controls_layout);
		titleText          	= findViewById(ViewIds.header_title);
		descriptionText    	= findViewById(ViewIds.header_description);
		fullscreenNotice	= findViewById(ViewIds.fullscreen_notice);
		fullscreenNotice.setVisibility(View.GONE);

		titleText.setText(title);
		descriptionText.setText(description);

		// Sizes the video container to a 16:9 box across the full display width. The division
		// truncates before the multiply: a 1080 px width gives 1080 / 16 = 67, then 67 * 9 = 603
		// px, a little under the exact 607.5.
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		int width = size.x;
		int height = (width / 16) * 9;
		videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

		videoView.setOnTouchListener(this::onVideoTouch);
		playButton.setOnClickListener(this::onPlayButtonClick);
		fullscreenButton.setOnClickListener(this::showFullscreenToast);

		loadingBar          = findViewById(ViewIds.loading_bar);
		// When fullscreen is already active, the fullscreen notice replaces the inline player.
		// onStart and onResume then skip resumePlayback, so no player is built in this state.
		if ( fullscreenActive ) {
			fullscreenNotice.setVisibility(View.VISIBLE);
			controlsVisible = false;
			loadingBar.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			fullscreenButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			videoView.setVisibility(View.GONE);
		}
		moreButton.setOnClickListener(this::onMoreClick);

		// initMessageComposer runs first because it looks up emptyChatText and the reply header
		// views, which the callbacks set up by initChat use.
		initMessageComposer();
		initChat();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing keeps the player and its position; neither onPause nor onStop releases it.
		pausePlayback();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onStart and onResume both call resumePlayback. The first call builds and prepares the
		// player, and later calls only call play again.
		if (!fullscreenActive)
		resumePlayback();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Chat updates are received only between onStart and onStop, and so are the replies of the
		// chats shown: binding the chats again starts their replies.
		if (chatAdapter != null) {
			chatAdapter.startListening();
		}
		if (!fullscreenActive)
		resumePlayback();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (chatAdapter != null) {
			chatAdapter.stopListening();
		}
		// Each visible row holds its own replies adapter with its own listener, so each one is
		// stopped here as well. chatList is assigned in initChat, so this relies on onCreate
		// having run.
		for (int i = 0; i < chatList.getChildCount(); i++) {
			((ChatViewHolder) chatList.getChildViewHolder(chatList.getChildAt(i))).updateRepliesListening(false);
		}
		pausePlayback();
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms close the screen. The first press only arms backPressedOnce
		// and shows a toast, and the delayed resetBackPressed disarms it; super.onBackPressed is
		// never called.
		if (backPressedOnce) {
			pausePlayback();
			VideoStreamingActivity.this.finish();
			return;
		}
		backPressedOnce = true;
		Toast.makeText(this, "Please click again to close video streaming", Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(() -> resetBackPressed(), 2000);
	}

	/**
	 * Sets or clears the given bits in the window's layout flags and leaves every other bit as it
	 * was. For example, with flags 0b0110 and bits 0b0100, on leaves 0b0110 and off gives 0b0110 &
	 * 0b1011 = 0b0010.
	 */
	public static void setWindowFlag(Activity activity, final int bits, boolean on) {
		android.view.Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// setAttributes is what applies the changed flags to the window.
		win.setAttributes(winParams);
	}

	private void resetBackPressed() {
		backPressedOnce = false;
	}

	private void pausePlayback() {
		if (player != null) player.pause();
	}

	/**
	 * On the first call it registers this activity as listener, renders into the TextureView,
	 * loads videoUrl as the only media item and prepares it. Every call then calls play, which
	 * leaves an already playing player playing.
	 */
	private void resumePlayback() {
		if (player == null) {
			player = new ExoPlayer.Builder(this).build();
			player.addListener(this);
			player.setVideoTextureView(videoView);
			player.setMediaItem(MediaItem.fromUri(videoUrl));
			player.prepare();
		}
		player.play();
	}

	/**
	 * Handles and consumes only ACTION_DOWN outside fullscreen; every other event returns false so
	 * the view's default handling sees it. Each handled touch toggles the overlay controls.
	 * Showing them also posts a hide after 5000 ms that restores full alpha.
	 */
	private boolean onVideoTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !fullscreenActive) {
			if (!controlsVisible) {
				controlsVisible = true;
				new Handler().postDelayed(
						new Runnable() {
							public void run() {
								controlsVisible = false;
								playButton.setVisibility(View.GONE);
								fullscreenButton.setVisibility(View.GONE);
								moreButton.setVisibility(View.GONE);
								controlsLayout.setVisibility(View.GONE);
								videoView.setAlpha(1.0f);
							}
						}, 5000);
				// isBuffering is set by onPlayerStateChanged, so the play button stays hidden while
				// the player is in STATE_BUFFERING.
				if (isBuffering) {
					playButton.setVisibility(View.GONE);
				} else {
					playButton.setVisibility(View.VISIBLE);
				}
				fullscreenButton.setVisibility(View.VISIBLE);
				moreButton.setVisibility(View.VISIBLE);
				controlsLayout.setVisibility(View.VISIBLE);
				// Half alpha dims the video under the controls until they are hidden again.
				videoView.setAlpha(0.5f);
			} else {
				controlsVisible = false;
				playButton.setVisibility(View.GONE);
				fullscreenButton.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				controlsLayout.setVisibility(View.GONE);
				videoView.setAlpha(1.0f);
			}
			return true;
		}
		return false;
	}

	private boolean isFullscreenMode() {
		return false;
	}

	private void onPlayButtonClick(View view) {
		if (isFullscreenMode()) {
			throw null;
		}
		resumePlayback();
	}

	private void showFullscreenToast(View view) {
		if (isFullscreenMode()) {
			Toast.makeText(getApplicationContext(), "Fullscreen di klik", Toast.LENGTH_LONG).show();
		}
	}

	private void onMoreClick(View view) {
		preloadConfiguration = player.getPreloadConfiguration();
	}

	private void initMessageComposer() {
		replyNameText 		   = findViewById(ViewIds.reply_name);
		replyMessageText	   = findViewById(ViewIds.reply_message);
		replyCloseButton	   = findViewById(ViewIds.reply_close);
		messageInput           = findViewById(ViewIds.message_input);
		sendButton             = findViewById(ViewIds.send_message);
		attachButton           = findViewById(ViewIds.attachment);
		emptyChatText          = findViewById(ViewIds.empty_chat_text);
		// The composer starts with the reply header hidden; only onReplyClick shows it.
		setReplyHeaderHidden(true);
		sendButton.setOnClickListener(this::onSendClick);
		messageInput.setOnClickListener(this::onMessageInputClick);
		replyCloseButton.setOnClickListener(this::onReplyCancelClick);
		Log.d("VideoStreamingActivity", "initMessageComposer");
	}

	private void onSendClick(View view) {
		// The text is trimmed, so whitespace-only input reaches sendChat as "" and is rejected
		// there. The field is cleared in every case, including when sendChat finishes the
		// activity.
		sendChat(messageInput.getText().toString().trim());
		messageInput.setText("");
	}

	private void onMessageInputClick(View view) {
		// In reply mode the list is not scrolled and stays where the reply target was chosen.
		if (!isReplying) {
			scheduleChatScroll();
		}
	}

	private void onReplyCancelClick(View view) {
		// replyRef and replyToKey keep their old values. They are read only while isReplying is
		// true, and onReplyClick overwrites them before it sets that flag again.
		setReplyHeaderHidden(true);
		isReplying = false;
	}

	private void scheduleChatScroll() {
		// The scroll runs on chatList's message queue after 100 ms, and scrollChatToBottom reads
		// the item count when it runs, not when it is scheduled.
		chatList.postDelayed(this::scrollChatToBottom, 100);
	}

	private void scrollChatToBottom() {
		chatLayoutManager.smoothScrollToPosition(chatList, null, chatAdapter.getItemCount());
	}

	/**
	 * One chat row. Besides its text and avatar views, it owns a nested replies RecyclerView and,
	 * once the chat has replies, a replies adapter. The activity starts that adapter's listening
	 * on bind and stops it on recycle, on rebind and in onStop.
	 */
	class ChatViewHolder extends RecyclerView.ViewHolder {

		private RoundedImageView avatarView;
		private TextView nameView;
		private TextView timeView;
		private TextView messageView;
		private TextView replyCountView;

		private DatabaseReference repliesRef;
		private RecyclerView repliesList;
		private LinearLayoutManager repliesLayoutManager;
		private FirebaseRecyclerAdapter<ChatObjectReply, ReplyViewHolder> repliesAdapter;

		ChatViewHolder(View view) {
			super(view);

			avatarView 		= view.findViewById(ViewIds.picture);
			nameView		= view.findViewById(ViewIds.name);
			timeView		= view.findViewById(ViewIds.time);
			messageView		= view.findViewById(ViewIds.message);
			replyCountView  = view.findViewById(ViewIds.reply_count);

			// repliesRef is the database root, not a reply node: replyQuery and the exists() check
			// append chats/<videoId>/<key>/c6_chat_reply to it.
			repliesRef 			 = FirebaseDatabase.getInstance().getReference();
			repliesList			 = view.findViewById(ViewIds.chat_reply_list);
			// Created once per holder; configureRepliesList applies the same vertical settings to
			// it on every bind.
			repliesLayoutManager = new LinearLayoutManager(VideoStreamingActivity.this.getApplicationContext());
		}

		private void configureRepliesList() {
			repliesList.setVisibility(View.VISIBLE);
			repliesLayoutManager.setOrientation(RecyclerView.VERTICAL);
			repliesLayoutManager.setReverseLayout(false);
			repliesLayoutManager.setStackFromEnd(false);
			repliesList.setLayoutManager(repliesLayoutManager);
		}

		/**
		 * Does nothing until a replies adapter has been made for this holder, so rows whose chats
		 * have no replies can be stopped without a check.
		 */
		private void updateRepliesListening(boolean listen) {
			if (listen) {
				if (repliesAdapter != null) {
					repliesAdapter.startListening();
				}
			} else {
				if (repliesAdapter != null) {
					repliesAdapter.stopListening();
				}
			}
		}

	}

	/**
	 * A row of the nested reply list, filled from one ChatObjectReply by fillReplyViews.
	 */
	class ReplyViewHolder extends RecyclerView.ViewHolder {
		private RoundedImageView avatarView;
		private TextView nameView;
		private TextView timeView;
		private TextView messageView;

		ReplyViewHolder(View view) {
			super(view);
			avatarView 		= view.findViewById(ViewIds.picture);
			nameView		= view.findViewById(ViewIds.name);
			timeView		= view.findViewById(ViewIds.time);
			messageView		= view.findViewById(ViewIds.message);
		}

		private void fillReplyViews(Context context, ChatObjectReply model) {
			nameView.setText(model.getChatName());
			timeView.setText(AppUtils.formatTimestamp(context, model.getChatTimeStamp()));
			messageView.setText(model.getChatMessage());
			ImageLoaders.getLoader(context)
						.load(model.getChatPhoto())
						.into(avatarView);
		}
	}

	/**
	 * Reads only the newest ServerConfig.maxItems chats under chats/<videoId>; with no orderBy
	 * set, Firebase orders them by key.
	 */
	private Query chatQuery(DatabaseReference firebase) {
		return firebase.child("chats")
				.child(videoId)
				.limitToLast(ServerConfig.maxItems);
	}

	/**
	 * Same pattern for one chat's c6_chat_reply node, limited to the last ServerConfig.batchSize
	 * replies. Callers pass the database root as firebase.
	 */
	private Query replyQuery(DatabaseReference firebase, String chatKey) {
		return firebase.child("chats")
				.child(videoId)
				.child(chatKey)
				.child("c6_chat_reply")
				.limitToLast(ServerConfig.batchSize);
	}

	private void initChat() {

		database = FirebaseDatabase.getInstance().getReference();
		chatList = findViewById(ViewIds.chat_list);
		emptyChatLayout = findViewById(ViewIds.empty_chat_layout);
		chatLayoutManager = new LinearLayoutManager(getApplicationContext());

		// Configure chat layout
		chatLayoutManager.setOrientation(RecyclerView.VERTICAL);
		chatLayoutManager.setReverseLayout(false);
		chatLayoutManager.setStackFromEnd(false);
		chatList.setLayoutManager(chatLayoutManager);

		Query query = chatQuery(database);

		//	Firebase chat list adapter
		FirebaseRecyclerOptions<ChatObject> options =
				new FirebaseRecyclerOptions.Builder<ChatObject>()
						.setQuery(query, snapshot -> new ChatObject(
								snapshot.child("c1_chat_name").getValue().toString(),
								snapshot.child("c2_chat_message").getValue().toString(),
								snapshot.child("c3_chat_timestamp").getValue().toString(),
								snapshot.child("c4_chat_picture").getValue().toString()
						)).build();

		// Binds one row per chat. Each bind also reads that chat's node to decide whether to build
		// a nested replies adapter for the row.
		chatAdapter = new FirebaseRecyclerAdapter<ChatObject, ChatViewHolder>(options) {

			// This only changes state when snapshot.hasChildren() is true. It then points replyRef at the
			// chat's c6_chat_reply node, stores the chat key, shows the "Balas ke" header and
			// enters reply mode. On error, reply mode is left as it was.
			private void onReplyClick(DatabaseReference reference, View view) {
				database.child("chats")
						.child(videoId)
						.child(reference.getKey())
						.addListenerForSingleValueEvent(new ValueEventListener() {
							@Override
							public void onDataChange(DataSnapshot snapshot) {
								if (snapshot.hasChildren()) {

									String chatName    = snapshot.child("c1_chat_name").getValue().toString();
									String chatMessage = snapshot.child("c2_chat_message").getValue().toString();

									replyRef = database.child("chats")
													   .child(videoId)
													   .child(reference.getKey())
													   .child("c6_chat_reply");

									replyToKey = reference.getKey();
									setReplyHeader("Balas ke " + chatName, chatMessage);
									setReplyHeaderHidden(false);
									isReplying = true;
								}
							}

							@Override
							public void onCancelled(com.google.firebase.database.DatabaseError error) {
								Log.d("VideoStreamingActivity", "DatabaseError: " + error);
							}
						});
			}

			@Override

			protected void onBindViewHolder(ChatViewHolder holder, int position, ChatObject model) {

				// The chat's own node. Its key is reused by the reply click, the replies lookup
				// and the reply write path.
				DatabaseReference reference = getRef(position);
				holder.nameView.setText(model.getChatName());
				holder.timeView.setText(AppUtils.formatTimestamp(getApplicationContext(), model.getChatTimeStamp()));
				holder.messageView.setText(model.getChatMessage());
				ImageLoaders.getLoader(getApplicationContext())
							.load(model.getChatPhoto())
							.into(holder.avatarView);

				// The listener is replaced on every bind, so a recycled row always replies to the
				// chat it currently shows.
				holder.replyCountView.setOnClickListener(view -> onReplyClick(reference, view));
				holder.configureRepliesList();

				// Load the replies when this chat has any
				database.child("chats").child(videoId).child(reference.getKey()).addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot snapshot) {
						if (snapshot.hasChild("c6_chat_reply")) {
							// The replies of the chat this holder showed before stop here.
							holder.updateRepliesListening(false);
							// A fresh replies adapter is built on each bind whose chat has
							// replies; the previous one was stopped just above before being
							// replaced. The reply parser expects the same four c1 to c4 fields as
							// chats.
							Query replyQuery = replyQuery(holder.repliesRef, reference.getKey());
							FirebaseRecyclerOptions<ChatObjectReply> options =
									new FirebaseRecyclerOptions.Builder<ChatObjectReply>()
											.setQuery(replyQuery, item -> new ChatObjectReply(
													item.child("c1_chat_name").getValue().toString(),
													item.child("c2_chat_message").getValue().toString(),
													item.child("c3_chat_timestamp").getValue().toString(),
													item.child("c4_chat_picture").getValue().toString()
											)).build();

							holder.repliesAdapter = new FirebaseRecyclerAdapter<ChatObjectReply, ReplyViewHolder>(options) {

								@Override
								protected void onBindViewHolder(ReplyViewHolder replyHolder, int replyPosition, ChatObjectReply replyModel) {
									replyHolder.fillReplyViews(getApplicationContext(), replyModel);
								}

								@Override

								public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
									LayoutInflater inflater = LayoutInflater.from(parent.getContext());
									return new ReplyViewHolder(inflater.inflate(LayoutIds.view_chat_reply, parent, false));
								}
							};

							// The replies adapter starts listening straight away, but it is only
							// attached to repliesList once the second snapshot's exists() check passes.
							holder.updateRepliesListening(true);
							// A second single read of the same c6_chat_reply node. The adapter is
							// attached and the list scrolled only if the node exists at that
							// moment.
							holder.repliesRef.child("chats").child(videoId).child(reference.getKey()).child("c6_chat_reply").addListenerForSingleValueEvent(new ValueEventListener() {
				 				@Override
								public void onDataChange(DataSnapshot replySnapshot) {
									if (replySnapshot.exists()) {
										holder.repliesList.setAdapter(holder.repliesAdapter);
										scrollReplyListToBottom(holder.repliesList, holder.repliesLayoutManager, holder.repliesAdapter);
									}
								}

								@Override
								public void onCancelled(com.google.firebase.database.DatabaseError error) {
									Log.d("VideoStreamingActivity", "DatabaseError: " + error);
								}
							});
						} else {
							// The chat has no replies, so any replies adapter left from the chat
							// this holder showed before is stopped.
							holder.updateRepliesListening(false);
						}
					}

					@Override
					public void onCancelled(com.google.firebase.database.DatabaseError error) {
						Log.d("VideoStreamingActivity", "DatabaseError: " + error);
					}
				});

				// A bound row means at least one chat exists, so the empty-chat layout is hidden.
				emptyChatLayout.setVisibility(View.GONE);
				if (autoScroll) {
					scheduleChatScroll();
					autoScroll = false;
				}
			}

			@Override
			public void onViewRecycled(ChatViewHolder holder) {
				// A recycled row stops its replies listener; binding it again starts a new one if
				// the chat has replies.
				holder.updateRepliesListening(false);
			}

			@Override

			public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				return new ChatViewHolder(inflater.inflate(LayoutIds.view_chat, parent, false));
			}
		};

		// Scroll to the bottom when the list changes
		chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			// Only insertions trigger this, including chats that arrive later; changed or removed
			// chats leave the scroll position alone.
			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
			scheduleChatScroll();
			}
		});

		// The chat adapter is attached only when the chats/<videoId> snapshot passes exists().
		// Otherwise the empty-chat text is shown. The list is made visible either way.
		database.child("chats")
				.child(videoId)
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot snapshot) {
						if (snapshot.exists()) {
							chatList.setAdapter(chatAdapter);
						} else {
							emptyChatLayout.setVisibility(View.GONE);
							emptyChatText.setVisibility(View.VISIBLE);
						}
						chatList.setVisibility(View.VISIBLE);
					}

					@Override
					public void onCancelled(com.google.firebase.database.DatabaseError error) {
						Log.d("VideoStreamingActivity", "DatabaseError: " + error);
					}
		});
	}

	/**
	 * Fills the reply header text only; setReplyHeaderHidden sets its visibility separately.
	 */
	public void setReplyHeader(String name, String message) {
		replyNameText.setText(name);
		replyMessageText.setText(message);
	}

	/**
	 * true hides the reply header's name, message and close views, and false shows them.
	 */
	public void setReplyHeaderHidden(boolean hidden) {
		if (hidden) {
			replyNameText.setVisibility(View.GONE);
			replyMessageText.setVisibility(View.GONE);
			replyCloseButton.setVisibility(View.GONE);
		} else {
			replyNameText.setVisibility(View.VISIBLE);
			replyMessageText.setVisibility(View.VISIBLE);
			replyCloseButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Works like scrollChatToBottom for one nested list: after 100 ms it smooth-scrolls toward the
	 * position equal to that adapter's item count, which is read when the scroll runs.
	 */
	private void scrollReplyListToBottom(RecyclerView repliesList,
								         LinearLayoutManager replyLayoutManager,
								         FirebaseRecyclerAdapter<ChatObjectReply, ReplyViewHolder> replyAdapter) {
		repliesList.postDelayed(() ->
				replyLayoutManager.smoothScrollToPosition(repliesList,
									  null,
					 			      replyAdapter.getItemCount()), 100);
	}

	/**
	 * The login check runs before the empty-message check, so an empty userId finishes the
	 * activity and sets loginPending even when the text is empty. userId must not be null here.
	 */
	private void sendChat(String message) {

		if (userId.equals("")) {
			MainActivity.loginPending = true;
			finish();
			return;
		}

		if (message.equals("")) {
			AppUtils.showToast(this, "Message cannot be empty!", Toast.LENGTH_LONG);
			return;
		}

		// Built from the sender's profile extras and the current timestamp. Chats and replies both
		// write the same toMap result.
		ChatObject chatObject = new ChatObject(
				userId,
				userName,
				message,
				AppUtils.currentTimestamp(),
				userAvatar,
				userEmail
		);

		// Reply case example: with videoId "v1", replyToKey "k9" and a pushed key "r3", the write
		// lands at /chats/v1/k9/c6_chat_reply/r3.
		if (isReplying) {

			// push().getKey() only generates a new child key on the client; nothing is written
			// until updateChildren.
			String replyKey  = replyRef.push().getKey();
			Map<String, Object> values = chatObject.toMap();
			Map<String, Object> parentUpdates  = new HashMap<>();

			parentUpdates.put("/chats/"
							  + videoId
							  + "/"
							  + replyToKey
							  + "/c6_chat_reply"
							  + "/"
							  + replyKey, values);

			// Reply mode ends as soon as the write is issued, before it completes, so the next
			// message is a top-level chat unless another reply target is chosen.
			isReplying = false;
			database.updateChildren(parentUpdates);

		} else {

			// Push keys sort by creation time, so a new chat ends up among the newest keys that
			// chatQuery's limitToLast returns. It is written at /chats/<videoId>/<key> through the
			// root reference.
			String key = database.child("chats")
					.child(videoId)
					.push().getKey();
			Map<String, Object> values = chatObject.toMap();
			Map<String, Object> parentUpdates = new HashMap<>();
			parentUpdates.put("/chats/" + videoId + "/" + key, values);
			database.updateChildren(parentUpdates);

		}

	}

	/**
	 * The remaining listener overrides defer to the interface defaults, except onLoadingChanged,
	 * which does nothing; onPlayerStateChanged is the only one with its own handling.
	 */
	@Override
	public void onIsLoadingChanged(boolean isLoading) {
		Player.Listener.super.onIsLoadingChanged(isLoading);
	}

	@Override
	public void onPlaybackStateChanged(int playbackState) {
		Player.Listener.super.onPlaybackStateChanged(playbackState);
	}

	@Override
	public void onLoadingChanged(boolean b) {
	}

	@Override
	public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
		Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
	}

	@Override
	public void onAvailableCommandsChanged(Player.Commands availableCommands) {
		Player.Listener.super.onAvailableCommandsChanged(availableCommands);
	}

	@Override
	public void onTimelineChanged(Timeline timeline, int reason) {
		Player.Listener.super.onTimelineChanged(timeline, reason);
	}

	@Override
	public void onIsPlayingChanged(boolean isPlaying) {
		Player.Listener.super.onIsPlayingChanged(isPlaying);
	}

	@Override
	public void onDeviceInfoChanged(androidx.media3.common.DeviceInfo deviceInfo) {
		Player.Listener.super.onDeviceInfoChanged(deviceInfo);
	}

	@Override
	public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
		Player.Listener.super.onTrackSelectionParametersChanged(parameters);
	}

	@Override
	public void onRepeatModeChanged(int repeatMode) {
		Player.Listener.super.onRepeatModeChanged(repeatMode);
	}

	@Override
	public void onPlayerError(androidx.media3.common.PlaybackException error) {
		Player.Listener.super.onPlayerError(error);
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
		Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
	}

	@Override
	public void onVideoSizeChanged(VideoSize videoSize) {
		Player.Listener.super.onVideoSizeChanged(videoSize);
	}

	@Override
	public void onPositionDiscontinuity(int reason) {
		Player.Listener.super.onPositionDiscontinuity(reason);
	}

	@Override
	public void onPlayerErrorChanged(androidx.media3.common.PlaybackException error) {
		Player.Listener.super.onPlayerErrorChanged(error);
	}

	@Override
	public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
		Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
	}

	@Override
	public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
		Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
	}

	@Override
	public void onTracksChanged(Tracks tracks) {
		Player.Listener.super.onTracksChanged(tracks);
	}

	@Override
	public void onCues(androidx.media3.common.text.CueGroup cueGroup) {
		Player.Listener.super.onCues(cueGroup);
	}

	@Override
	public void onDeviceVolumeChanged(int volume, boolean muted) {
		Player.Listener.super.onDeviceVolumeChanged(volume, muted);
	}

	/**
	 * Only playbackState is used; playWhenReady is ignored and other states change nothing.
	 * STATE_BUFFERING shows the loading bar, hides the play button and sets isBuffering.
	 * STATE_READY and STATE_ENDED hide the loading bar. STATE_READY shows the pause icon, and
	 * STATE_IDLE and STATE_ENDED show the play icon.
	 */
	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
			// isBuffering is updated in each of the four named states, so it always reflects the
			// latest of them.
			switch (playbackState) {
				case Player.STATE_READY:
					loadingBar.setVisibility(View.GONE);
					playButton.setImageResource(DrawableIds.ic_pause);
					isBuffering = false;
					break;
				// No later state makes the play button visible again; only onVideoTouch does.
				case Player.STATE_BUFFERING:
					loadingBar.setVisibility(View.VISIBLE);
					playButton.setVisibility(View.GONE);
					isBuffering = true;
					break;
				case Player.STATE_ENDED:
					loadingBar.setVisibility(View.GONE);
					isBuffering = false;
					playButton.setImageResource(DrawableIds.ic_play);
					break;
				// STATE_IDLE leaves the loading bar as it was, so a bar shown by an earlier
				// STATE_BUFFERING stays visible.
				case Player.STATE_IDLE:
					playButton.setImageResource(DrawableIds.ic_play);
					isBuffering = false;
					break;
				default:
					break;
			}
	}

	@Override
	public void onMetadata(Metadata metadata) {
		Player.Listener.super.onMetadata(metadata);
	}

	@Override
	public void onRenderedFirstFrame() {
		Player.Listener.super.onRenderedFirstFrame();
	}

	@Override
	public void onMediaItemTransition(MediaItem mediaItem, int reason) {
		Player.Listener.super.onMediaItemTransition(mediaItem, reason);
	}

	@Override
	public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
		Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
	}

	@Override
	public void onAudioSessionIdChanged(int audioSessionId) {
		Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
	}

	@Override
	public void onCues(List cues) {
		Player.Listener.super.onCues(cues);
	}

	@Override
	public void onSurfaceSizeChanged(int width, int height) {
		Player.Listener.super.onSurfaceSizeChanged(width, height);
	}

	@Override
	public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
		Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
		Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
	}

	@Override
	public void onEvents(Player player, Player.Events events) {
		Player.Listener.super.onEvents(player, events);
	}
}
