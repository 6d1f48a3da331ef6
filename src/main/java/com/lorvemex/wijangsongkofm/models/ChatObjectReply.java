/*
 * Reply message record for the Firebase Realtime Database. It has the same six sender and message
 * fields as the chat record but no key, response or replied state. The constructors fill growing
 * subsets of the fields, and toMap flattens all six into c0 to c5 keys for writing.
 */
package com.lorvemex.wijangsongkofm.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class ChatObjectReply {
    private String chatName;
    private String chatMessage;
    private String chatTimeStamp;
    private String chatPhoto;
    private String chatEmail;
    private String userID;

    /**
     * No-argument constructor the Firebase mapper needs to create an instance before setting its
     * fields.
     */
    public ChatObjectReply() {
    }

    public ChatObjectReply(String chatName, String chatMessage, String chatTimeStamp, String chatPhoto) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
    }

    /**
     * Sets email but not userID, so toMap on this instance writes a null c0_user_id.
     */
    public ChatObjectReply(String chatName, String chatMessage, String chatTimeStamp, String chatPhoto, String chatEmail) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
        this.chatEmail = chatEmail;
    }

    public ChatObjectReply(String user_id, String chatName, String chatMessage, String chatTimeStamp, String chatPhoto, String chatEmail) {
        this.userID = user_id;
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
        this.chatEmail = chatEmail;
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public String getChatTimeStamp() {
        return chatTimeStamp;
    }

    public String getChatPhoto() {
        return chatPhoto;
    }

    public String getChatEmail() {
        return chatEmail;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Kept out of database mapping; returns a new map on each call with every field, nulls
     * included, under its c-prefixed key.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("c0_user_id", userID);
        result.put("c1_chat_name", chatName);
        result.put("c2_chat_message", chatMessage);
        result.put("c3_chat_timestamp", chatTimeStamp);
        result.put("c4_chat_picture", chatPhoto);
        result.put("c5_chat_email", chatEmail);
        return result;
    }
}
