/*
 * User profile record for the Firebase Realtime Database, read back through the no-argument
 * constructor and public fields. The five-argument constructor marks a new user active and
 * requests a server-side creation timestamp. The three map methods produce the keys for a full
 * record, a new record without uid, and a partial profile update.
 */
package com.lorvemex.wijangsongkofm.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class UserObject {
    public String uid;
    public String name;
    public String email;
    public String picture;
    public String status;
    /**
     * Typed Object because on write it holds the ServerValue.TIMESTAMP placeholder, which the
     * database swaps for its own time in milliseconds, and after a read it holds that stored
     * value.
     */
    public Object createAt;
    /**
     * Stored as text, "true" for new users, rather than as a boolean.
     */
    public String isActive;
    public String deactivateReason;

    public UserObject() {
    }

    public UserObject(String uid, String name, String email, String picture, String status) {
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.picture = picture;
        this.status = status;
        this.isActive = "true";
        this.deactivateReason = "";
        this.createAt = ServerValue.TIMESTAMP;
    }
    public Object getCreateAt() {
        return createAt;
    }
    public String getIsActive() {
        return isActive;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * Contains all eight fields, uid included, and keeps null values as map entries.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", uid);
        result.put("u0_name", name);
        result.put("u1_email", email);
        result.put("u2_picture", picture);
        result.put("u3_status", status);
        result.put("u4_create_at", createAt);
        result.put("u5_is_active", isActive);
        result.put("u6_deactivate_reason", deactivateReason);
        return result;
    }
    /**
     * Leaves out uid and the deactivation reason; a new record still gets the timestamp
     * placeholder and the active flag.
     */
    @Exclude
    public Map<String, Object> toMapForCreation() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("u0_name", name);
        result.put("u1_email", email);
        result.put("u2_picture", picture);
        result.put("u3_status", status);
        result.put("u4_create_at", createAt);
        result.put("u5_is_active", isActive);
        return result;
    }
    /**
     * Adds only the non-null values among name, email, picture and status. For example, an object
     * with only name set gives a one-entry map, and an all-null one gives an empty map.
     */
    @Exclude
    public Map<String, Object> toMapForUserUpdate() {
        HashMap<String, Object> result = new HashMap<>();
        if (name != null) result.put("u0_name", name);
        if (email != null) result.put("u1_email", email);
        if (picture != null) result.put("u2_picture", picture);
        if (status != null) result.put("u3_status", status);
        return result;
    }

}
