/*
 * Shows a bottom-sheet chat room backed by a realtime database node. It loads the newest 15
 * messages once, pages older ones in batches of 15 as the user scrolls to the top, and streams
 * messages whose keys come after the newest loaded key through a child listener. All three paths
 * write into the same chatList the adapter renders, and oldestKey and latestKey track the key
 * window already shown. The live listener is attached only after the first load returns at least
 * one message, and it is removed in onDestroyView. Sending writes a new pushed child under the
 * same node, limited to one attempt per three seconds, and sends signed-out users to a login
 * screen.
 */
package app.sheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lorvemex.wijangsongkofm.activity.LoginActivity;
import com.lorvemex.wijangsongkofm.models.ChatObject;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import app.radio.LayoutIds;
import app.radio.ViewIds;

import adapter.ChatAdapter;

import util.AppUtils;
import util.WindowInsetsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatFragment extends BottomSheetDialogFragment {

    private ProgressBar progressBar;

    /**
     * Set while an older-page request is in flight, so the stream of scroll callbacks at the top
     * does not start overlapping requests for the same page.
     */
    private boolean loadingOlder = false;

    private RecyclerView chatRecycler;
    private ChatAdapter chatAdapter;
    /**
     * Backing list shared with ChatAdapter, ordered oldest first by key; the notify calls below
     * report positions in this list, so each change to it is paired with one.
     */
    private List<ChatObject> chatList = new ArrayList<>();

    private EditText messageInput;
    private View focusOverlay;
    private ImageView backButton;

    /**
     * Wall-clock millis of the last send attempt that passed the throttle; starting at 0 lets the
     * first attempt through.
     */
    private long lastSendTime = 0;

    /**
     * Assigned in onViewCreated; every query in this class runs against it, so none can run before
     * that point.
     */
    private DatabaseReference chatsRef;

    /**
     * Keys already appended by the live listener; onChildAdded skips any key found here.
     */
    private final Set<String> seenKeys = new HashSet<>();

    /**
     * Key of the oldest message shown, used as the exclusive upper bound for the next older page.
     * Null means nothing has loaded yet or the last page came back empty, and in both cases
     * loadOlderMessages does nothing.
     */
    private String oldestKey = null;

    /**
     * Key of the newest message shown; it is the exclusive start of the live query and moves
     * forward with each added child.
     */
    private String latestKey = null;

    /**
     * Kept alongside the listener so that onDestroyView can detach that listener from the exact
     * query it was added to.
     */
    private Query newMessagesQuery;

    private ChildEventListener newMessagesListener;

    @Override
    public void onStart() {
        super.onStart();

        // BottomSheetDialogFragment creates a BottomSheetDialog, which holds the sheet container
        // under the design_bottom_sheet id.
        BottomSheetDialog dialog = (BottomSheetDialog) requireDialog();

        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        // Without the container there is no behavior to configure, so the sheet keeps its default
        // state.
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            if (getResources().getConfiguration().orientation ==
                android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
                requireActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

                // For example, a 2400x1080 landscape display gives a window 1440 pixels wide and
                // 1080 high.
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;

                // Landscape: lebar dialog diatur manual menjadi 60% layar
                dialog.getWindow()
                    .setLayout(
                        (int) (width * 0.6), height
                    );

                // Expanded so the sheet opens at full height instead of a peek height.
                behavior.setState(
                    BottomSheetBehavior.STATE_EXPANDED
                );

                // Dragging is turned off in both orientations, so the sheet cannot be collapsed by
                // a drag gesture.
                behavior.setDraggable(false);
            }
            else {
                behavior.setDraggable(false);

                behavior.setState(
                    BottomSheetBehavior.STATE_EXPANDED
                );
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) view.getParent()).setBackgroundResource(android.R.color.transparent);
        WindowInsetsHelper.applyWindowInsets(view.getContext(), view);

        // Shown until the first load reports back, in either onDataChange or onCancelled.
        setProgressVisible(true);

        // Points at the single chat room node; sendMessage builds the same path by hand, so the
        // two must change together.
        chatsRef = FirebaseDatabase.getInstance().getReference("chats").child("0000");
        // Starts the first load. The scroll listener below does nothing until this load sets
        // oldestKey, because loadOlderMessages returns early while it is null.
        listenForLatestMessages();

        chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A negative dy means the content is moving down as the user drags toward older
                // messages.
                if (dy < 0) { // scrolling up
                    LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();

                    // Position 0 being visible means the top of the loaded history is on screen.
                    if (!loadingOlder && layoutManager.findFirstVisibleItemPosition() == 0) {
                        loadOlderMessages();
                    }
                }
            }
        });
    }

    private void listenForLatestMessages() {
        // Key order follows push-key creation order, so the last 15 keys are the 15 newest
        // messages, delivered oldest first.
        chatsRef.orderByKey()
            .limitToLast(15)
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    setProgressVisible(false);

                    List<ChatObject> tempList = new ArrayList<>();
                    // The first and last keys seen during the loop become the paging bound and the
                    // live-query start.
                    String firstKey = null, lastKey = null;

                    for (DataSnapshot data : snapshot.getChildren()) {
                        ChatObject chat = new ChatObject(
                            data.child("c0_user_id").getValue(String.class),
                            data.child("c1_chat_name").getValue(String.class),
                            data.child("c2_chat_message").getValue(String.class),
                            data.child("c3_chat_timestamp").getValue(String.class),
                            data.child("c4_chat_picture").getValue(String.class),
                            data.child("c5_chat_email").getValue(String.class),
                            data.getKey(),
                            data.child("c9_chat_response").getValue(String.class)
                        );
                        tempList.add(chat);

                        // Only the first key is kept here, so after the loop it holds the oldest
                        // of the batch.
                        if (firstKey == null) firstKey = data.getKey();
                        lastKey = data.getKey();
                    }

                    // The whole list is replaced because this is the initial load, and a full
                    // data-set change is reported.
                    chatList.clear();
                    chatList.addAll(tempList);
                    chatAdapter.notifyDataSetChanged();

                    oldestKey = firstKey;
                    latestKey = lastKey;

                    // The live query needs a starting key, so it is attached only when this load
                    // returned at least one message.
                    if (latestKey != null) {
                        listenForNewMessages();
                    }

                    LinearLayoutManager lm = (LinearLayoutManager) chatRecycler.getLayoutManager();
                    // Places the second-to-last message at the top edge; with 15 messages that is
                    // index 13, which leaves the last two rows on screen.
                    Runnable scrollBottom = () -> lm.scrollToPositionWithOffset(chatList.size() - 2, 0);
                    // Posted with a 200 ms delay so the scroll runs after this callback returns,
                    // not while the adapter change is still pending.
                    new Handler().postDelayed(() -> scrollBottom.run(), 200);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // The spinner is hidden on failure as well, and the list is left as it was.
                    setProgressVisible(false);
                }
            });
    }

    private void loadOlderMessages() {
        // Nothing to page from, either before the first load or after an empty page.
        if (oldestKey == null) return;

        setProgressVisible(true);
        // Cleared in both onDataChange and onCancelled, so a failed request does not block later paging.
        loadingOlder = true;

        // endBefore excludes the message already shown, and limitToLast takes the 15 keys just
        // before it, again oldest first.
        chatsRef.orderByKey()
            .endBefore(oldestKey)
            .limitToLast(15)
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    setProgressVisible(false);

                    List<ChatObject> tempList = new ArrayList<>();
                    String firstKey = null;

                    for (DataSnapshot data : snapshot.getChildren()) {
                        ChatObject chat = new ChatObject(
                            data.child("c0_user_id").getValue(String.class),
                            data.child("c1_chat_name").getValue(String.class),
                            data.child("c2_chat_message").getValue(String.class),
                            data.child("c3_chat_timestamp").getValue(String.class),
                            data.child("c4_chat_picture").getValue(String.class),
                            data.child("c5_chat_email").getValue(String.class),
                            data.getKey(),
                            data.child("c9_chat_response").getValue(String.class)
                        );
                        tempList.add(chat);

                        if (firstKey == null) firstKey = data.getKey();
                    }

                    // Prepending keeps the whole list in key order. For example, 15 shown messages
                    // plus a page of 15 gives 30, with the new batch at positions 0 to 14, and the
                    // batch's first key becomes the next page bound.
                    if (!tempList.isEmpty()) {
                        chatList.addAll(0, tempList);
                        chatAdapter.notifyItemRangeInserted(0, tempList.size());
                        oldestKey = firstKey;
                    } else {
                        // no more data
                        oldestKey = null;
                    }

                    loadingOlder = false;
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    setProgressVisible(false);
                    loadingOlder = false;
                }
            });
    }

    private void listenForNewMessages() {
        // Nor once the sheet's view is gone, since onDestroyView would never remove the listener.
        if (latestKey == null || getView() == null) return;

        // startAfter skips every message already loaded; the listener reports any existing
        // children past that key first, and then each new one as it arrives.
        newMessagesQuery = chatsRef.orderByKey()
            .startAfter(latestKey);
        newMessagesListener = newMessagesQuery.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildKey) {
                    String key = snapshot.getKey();
                    // A key already appended is not shown a second time.
                    if (seenKeys.contains(key)) return;

                    ChatObject chat = new ChatObject(
                        snapshot.child("c0_user_id").getValue(String.class),
                        snapshot.child("c1_chat_name").getValue(String.class),
                        snapshot.child("c2_chat_message").getValue(String.class),
                        snapshot.child("c3_chat_timestamp").getValue(String.class),
                        snapshot.child("c4_chat_picture").getValue(String.class),
                        snapshot.child("c5_chat_email").getValue(String.class),
                        key,
                        snapshot.child("c9_chat_response").getValue(String.class)
                    );

                    // Appended at the end because keys after latestKey are newer than everything
                    // in the list; the notify call reports the new last position.
                    chatList.add(chat);
                    seenKeys.add(key);

                    chatAdapter.notifyItemInserted(chatList.size() - 1);
                    chatRecycler.smoothScrollToPosition(chatList.size() - 1);

                    // latestKey moves forward, but the query that is already attached keeps the
                    // start key it was built with.
                    latestKey = key;
                }

                // Edits, removals, moves and cancellation are ignored, so the list reflects
                // additions only.
                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildKey) {
                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildKey) {
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The new-message listener lives only as long as the sheet's view.
        if (newMessagesListener != null) {
            // newMessagesQuery is assigned in the same step as the listener, so it is set whenever
            // the listener is.
            newMessagesQuery.removeEventListener(newMessagesListener);
        }
    }

    private void setProgressVisible(boolean visible) {
        // progressBar is bound in onCreateView, so this must not run before the view exists.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void sendMessage(String message) {
        long now = System.currentTimeMillis();
        // Any attempt within 3000 ms of the last accepted one is dropped without notice; taps at
        // t=0 and t=2500 send once, and a tap at t=3100 passes again.
        if (now - lastSendTime < 3000) return;

        // Recorded before the sign-in and empty checks, so those rejected attempts also restart
        // the three-second window.
        lastSendTime = now;

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A signed-out user gets the sheet closed and the login screen opened instead of a send.
        if (user == null) {
            dismiss();
            startActivity(new Intent(getContext() , LoginActivity.class));
            return;
        }
        if (message.isEmpty()) {
            AppUtils.showToast(getContext(), "Message cannot be empty!", Toast.LENGTH_LONG);
            return;
        }

        // String.valueOf turns a missing photo URL into the text "null" rather than a null field.
        ChatObject newChat = new ChatObject(user.getUid(), user.getDisplayName(), message, AppUtils.currentTimestamp(), String.valueOf(user.getPhotoUrl()), user.getEmail(), false);

        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();

        // push() only generates a new time-ordered key on the client; nothing is written until
        // updateChildren runs.
        String key = rootRef.child("chats")
            .child("0000")
            .push()
            .getKey();

        Map<String, Object> newChatMap = newChat.toNewMap();

        Map<String, Object> updates = new HashMap<>();
        // Because the new key sorts after latestKey, the written message reaches the live
        // listener, which then adds it to the list.
        updates.put("/chats/0000/" + key, newChatMap);

        rootRef.updateChildren(updates);
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater
            .inflate(
                LayoutIds.fragmentChat,
                container,
                false
            );

        chatRecycler = view.findViewById(ViewIds.chatRecycler);
        progressBar = view.findViewById(ViewIds.progressBar);

        backButton = view.findViewById(ViewIds.backButton);
        backButton.setOnClickListener(this::onBackClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // stackFromEnd anchors the rows to the bottom, so a short conversation sits just above the
        // input, while items keep their top-to-bottom order.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(false);
        chatRecycler.setLayoutManager(layoutManager);

        // The adapter is given chatList itself, so later changes to that list are visible to it
        // once they are notified.
        chatAdapter = new ChatAdapter(chatList);
        chatRecycler.setAdapter(chatAdapter);

        messageInput = view.findViewById(ViewIds.messageInput);
        // Focus changes toggle the overlay through onInputFocusChanged.
        messageInput.setOnFocusChangeListener(this::onInputFocusChanged);

        focusOverlay = view.findViewById(ViewIds.focusOverlay);

        ImageButton sendButton = view.findViewById(ViewIds.sendButton);
        GridLayout chat_template_gl = view.findViewById(ViewIds.templateGrid);
        // Each TextView in the template grid appends its own text to the message box, so several
        // templates can be combined before sending.
        for (int i = 0; i < chat_template_gl.getChildCount(); i++) {
            View child = chat_template_gl.getChildAt(i);
            if (child instanceof TextView) {
                TextView gridTV = (TextView) child;
                gridTV.setOnClickListener(v -> {
                    String text = gridTV.getText().toString();
                    EditText messageET = view.findViewById(ViewIds.messageInput);
                    messageET.append(text);
                });
            }
        }

        // Sending is wired through onSendClick, which trims the text and then calls sendMessage.
        sendButton.setOnClickListener(this::onSendClick);

        // Touching the list drops input focus and hides the keyboard; see onInputTouch.
        chatRecycler.setOnTouchListener(this::onInputTouch);

        return view;
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // The overlay is shown only while the input has focus.
            focusOverlay.setVisibility(View.VISIBLE);
        } else {
            focusOverlay.setVisibility(View.GONE);
        }
    }

    private void onSendClick(View v) {
        // The trimmed text decides whether anything happens, so input made only of whitespace is
        // ignored.
        String text = messageInput.getText().toString().trim();
        if (!text.isEmpty()) {
            Toast.makeText(getContext(), "Kirim: " + text, Toast.LENGTH_SHORT).show();
            // The input is read and trimmed again here, and still holds the same text checked
            // above.
            sendMessage(messageInput.getText().toString().trim());
            messageInput.setText("");
            // Clearing focus also hides the overlay through onInputFocusChanged.
            messageInput.clearFocus();

            InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
            }
        }
    }

    private boolean onInputTouch(View view, MotionEvent event) {
        messageInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        return false;
    }
}
