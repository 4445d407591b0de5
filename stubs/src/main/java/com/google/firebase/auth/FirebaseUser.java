// Stand-in for Firebase Auth (not served here): the signed-in user, known here by the phone number it verified.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** A phone sign-in gives no e-mail address. */
    public String getEmail() {
        return null;
    }

    /** A phone sign-in gives no display name. */
    public String getDisplayName() {
        return null;
    }
}
