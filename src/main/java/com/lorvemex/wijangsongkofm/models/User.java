/*
 * Plain data for one API user, filled field by field from JSON. As a Serializable it can be put in
 * an Intent or a Bundle.
 */
package com.lorvemex.wijangsongkofm.models;

import java.io.Serializable;

/**
 * The user the station API returns. Every field is public and may be null.
 */
public class User implements Serializable {
    public String uid, name, email, picture, status, isActive;

    /**
     * Builds a brace-wrapped text of the fields.
     */
    public String getInString() {
        // A null field prints as the word null.
        return "{" +
                "uid: " + uid +
                ", name: " + name +
                ", email: " + email +
                ", picture: " + picture +
                ", status: " + status +
                ", isActive: " + isActive +
                '}';
    }
}
