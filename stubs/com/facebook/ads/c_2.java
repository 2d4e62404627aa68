// Stand-in for Audience Network's AdError, under the shortened name the app uses. A plain stand-in.
package com.facebook.ads;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }
}
