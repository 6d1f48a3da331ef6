/*
 * Gson fills verified and user by name, and reads user as a User object.
 */
package com.lorvemex.wijangsongkofm.callbacks;

import com.lorvemex.wijangsongkofm.models.User;

/**
 * Body of the station API's verify answer: the user of the API token, null when not verified.
 */
public class CallbackVerify {
    public boolean verified;
    public User user;
}
