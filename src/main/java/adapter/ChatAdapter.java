/*
 * Binds each chat message to a row of a RecyclerView. onCreateViewHolder inflates a row, and
 * ChatViewHolder looks up its four views once. onBindViewHolder then fills those views from the
 * message at the row's position. getItemCount reads the list's current size, so the row count
 * always follows the list's contents.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvemex.wijangsongkofm.models.ChatObject;

import app.radio.DrawableIds;
import app.radio.LayoutIds;
import app.radio.ViewIds;
import util.AppUtils;

import java.util.List;

/**
 * Shows the chat sheet's messages. It holds the caller's list itself, so the caller changes that
 * list and then notifies this adapter.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    private final List<ChatObject> chatList;

    public ChatAdapter(List<ChatObject> chatList) {
        this.chatList = chatList;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout parameters but is not attached,
        // because the RecyclerView adds rows itself.
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.chatItem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // The position comes from the RecyclerView and must lie within the list's current size.
        ChatObject chat = chatList.get(position);
        holder.nameView.setText(chat.getChatName());
        holder.messageView.setText(chat.getChatMessage());
        holder.timeView.setText(AppUtils.formatTimestamp(holder.itemView.getContext(), chat.getChatTimeStamp()));
        // Glide keys the request to the avatar view, so a recycled row's earlier load is replaced
        // by this one; the placeholder shows until the photo arrives.
        Glide.with(holder.avatarView).load(chat.getChatPhoto()).placeholder(DrawableIds.placeholder).into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView messageView;
        final TextView timeView;

        /**
         * These lookups run once per created row, not on every bind.
         */
        ChatViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(ViewIds.picture);
            nameView = view.findViewById(ViewIds.name);
            messageView = view.findViewById(ViewIds.message);
            timeView = view.findViewById(ViewIds.time);
        }
    }
}
