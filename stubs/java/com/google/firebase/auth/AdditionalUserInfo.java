// Stand-in for Firebase Auth's AdditionalUserInfo (a sign-in service: plain stand-in).
package com.google.firebase.auth;

public class AdditionalUserInfo {
    private final boolean newUser;

    AdditionalUserInfo(boolean newUser) {
        this.newUser = newUser;
    }

    /** True on the first sign-in of this uid in the process. */
    public boolean isNewUser() {
        return newUser;
    }
}
