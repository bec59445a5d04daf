/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it serves no ad and contacts
 * nothing. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
