// Stand-in for Audience Network's AdError. A plain stand-in.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }
}
