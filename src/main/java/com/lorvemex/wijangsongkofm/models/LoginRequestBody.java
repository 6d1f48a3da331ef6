/*
 * Holds one device token, set only through the constructor and never exposed by a getter.
 */
package com.lorvemex.wijangsongkofm.models;

public class LoginRequestBody {
    private String token;

    public LoginRequestBody(String deviceToken) {
        this.token = deviceToken;
    }
}
