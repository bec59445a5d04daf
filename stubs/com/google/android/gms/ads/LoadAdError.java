/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it serves no ad and contacts
 * nothing. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
