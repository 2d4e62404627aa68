/*
 * Loads an AdMob interstitial and shows it as soon as it has loaded, reporting failure, opening,
 * leaving the app and closing through a Callback. Callback has no success method, so a caller
 * learns that an ad was shown only through OnClick when it opens.
 */
package usa.titan.launcher.dragon.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadFullAdmob {

    /**
     * Replaced on every OnLoad. Each listener shows the instance that its own OnLoad made.
     */
    private InterstitialAd mInterstitialAd;

    public void OnLoad(final Context context, final Callback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        mInterstitialAd = interstitialAd;
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                callback.onCancle();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.OnFail();
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app and opening the ad both report OnClick, so one ad visit can
                // produce two OnClick calls.
                callback.OnClick();
            }

            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdOpened() {
                callback.OnClick();
            }
        });
    }

    public interface Callback {
        void OnFail();

        void onCancle();

        void OnClick();
    }
}
