// Stand-in for Audience Network's InterstitialAdListener, under the shortened name the app uses.
package com.facebook.ads;

public interface k {
    void onAdClicked(a_2 ad);

    void onAdLoaded(a_2 ad);

    void onError(a_2 ad, c_2 error);

    void onInterstitialDismissed(a_2 ad);

    void onInterstitialDisplayed(a_2 ad);

    void onLoggingImpression(a_2 ad);
}
