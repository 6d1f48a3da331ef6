/*
 * Chat message record mapped to and from the Firebase Realtime Database. The mapper fills the
 * private fields after using the no-argument constructor. The overloaded constructors each set a
 * different subset of fields and leave the rest null, or replied false. toMap and toNewMap flatten
 * the core fields into maps keyed c0 to c5 for writing, and toNewMap also adds a replied flag.
 */
package com.lorvemex.wijangsongkofm.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Unknown keys in a database snapshot are skipped instead of failing the mapping.
 */
@IgnoreExtraProperties
public class ChatObject {
    private String chatName;
    private String chatMessage;
    private String chatTimeStamp;
    private String chatPhoto;
    private String chatEmail;
    private String chatResponse;
    private String userID;
    /**
     * Public, unlike the other fields, so callers can assign the node key after construction; only
     * two constructors set it.
     */
    public String key;
    /**
     * Defaults to false; only the seven-argument constructor sets it, and no getter or map method
     * reads it.
     */
    private boolean replied;

    /**
     * Needed by the Firebase mapper, which creates the instance before filling fields from a
     * snapshot.
     */
    public ChatObject() {
    }

    public ChatObject(String chatName, String chatMessage, String chatTimeStamp, String chatPhoto) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
    }

    public ChatObject(String chatName, String chatMessage, String chatTimeStamp, String chatPhoto, String chatKey) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
        this.key = chatKey;
    }

    /**
     * Sets the sender's id and email as well as the display fields; key, response and replied keep
     * their defaults.
     */
    public ChatObject(String user_id, String chatName, String chatMessage, String chatTimeStamp, String chatPhoto, String chatEmail) {
        this.userID = user_id;
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
        this.chatEmail = chatEmail;
    }

    public ChatObject(String user_id, String chatName, String chatMessage, String chatTimeStamp, String chatPhoto, String chatEmail, String key, String chatResponse) {
        this.userID = user_id;
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
        this.chatEmail = chatEmail;
        this.key = key;
        this.chatResponse = chatResponse;
    }

    public ChatObject(String user_id, String chatName, String chatMessage, String chatTimeStamp, String chatPhoto, String chatEmail, boolean replied) {
        this.userID = user_id;
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        this.chatTimeStamp = chatTimeStamp;
        this.chatPhoto = chatPhoto;
        this.chatEmail = chatEmail;
        this.replied = replied;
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

    public String getKey() {
        return key;
    }

    public String getChatResponse() {
        return chatResponse;
    }

    /**
     * Excluded from database mapping. Builds a fresh map of the six sender and message fields,
     * leaving out key, chatResponse and replied; null fields are stored as null values.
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
    @Exclude
    public Map<String, Object> toNewMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("c0_user_id", userID);
        result.put("c1_chat_name", chatName);
        result.put("c2_chat_message", chatMessage);
        result.put("c3_chat_timestamp", chatTimeStamp);
        result.put("c4_chat_picture", chatPhoto);
        result.put("c5_chat_email", chatEmail);
        // Literal false rather than the replied field, so every map from this method marks the
        // message as not replied.
        result.put("c8_chat_replied" , false);
        return result;
    }
}
