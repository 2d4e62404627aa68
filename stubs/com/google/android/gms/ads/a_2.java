// Stand-in for AdMob's AdListener, under the shortened name the app uses.
// No ad server here: a plain stand-in whose methods do nothing.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
