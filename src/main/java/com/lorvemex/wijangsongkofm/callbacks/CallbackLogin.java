/*
 * Gson fills these public fields by name from the login answer's JSON.
 */
package com.lorvemex.wijangsongkofm.callbacks;

/**
 * Body of the station API's login answer: token is the API token, null when login is false.
 */
public class CallbackLogin {
    public boolean login;
    public String token;
}
