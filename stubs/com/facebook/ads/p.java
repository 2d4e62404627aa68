// Stand-in for Audience Network's NativeAdListener, under the shortened name the app uses.
package com.facebook.ads;

public interface p {
    void onError(a_2 ad, c_2 error);

    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);

    void onLoggingImpression(a_2 ad);

    void onMediaDownloaded(a_2 ad);
}
