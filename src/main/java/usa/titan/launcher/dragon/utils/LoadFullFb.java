/*
 * Loads a Facebook ads interstitial and shows it as soon as it has loaded, relaying click, error
 * and dismissal to a Callback. Display and impression events reach the listener but are not passed
 * on.
 */
package usa.titan.launcher.dragon.utils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class LoadFullFb {
    /**
     * Replaced on each OnLoad. The loaded handler shows the instance that its own OnLoad made.
     */
    private InterstitialAd interstitialAd;

    public void OnLoad(final Context context, final Callback callback) {

        final InterstitialAd loadingAd = new InterstitialAd(context, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd = loadingAd;
        // The listener is set before loadAd is called at the end, so the load result is delivered
        // to it.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                callback.OnClick();
            }

            // The caller receives OnSuccess before the loaded instance is shown.
            @Override
            public void onAdLoaded(Ad ad) {
                callback.OnSuccess();
                loadingAd.show();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load ends here with OnFail, and no show is attempted because onAdLoaded
                // never ran.
                callback.OnFail();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.onCancle();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

    public interface Callback {
        void OnSuccess();

        void OnFail();

        void onCancle();

        void OnClick();
    }
}
