package usa.titan.launcher.dragon.utils;

import android.content.Context;

import com.facebook.ads.a_2;
import com.facebook.ads.c_2;
import com.facebook.ads.h;
import com.facebook.ads.k;

public class LoadFullFb {
    /**
     * Replaced on each OnLoad. The loaded handler shows the instance that its own OnLoad made.
     */
    private h interstitialAd;

    public void OnLoad(final Context context, final Callback callback) {

        final h loadingAd = new h(context, "YOUR_FACEBOOK_PLACEMENT_ID");
        interstitialAd = loadingAd;
        interstitialAd.a(new k() {
            @Override
            public void onAdClicked(a_2 ad) {
                callback.OnClick();
            }

            // The caller receives OnSuccess before the loaded instance is shown.
            @Override
            public void onAdLoaded(a_2 ad) {
                callback.OnSuccess();
                loadingAd.d();
            }

            @Override
            public void onError(a_2 ad, c_2 error) {
                callback.OnFail();
            }

            @Override
            public void onInterstitialDismissed(a_2 ad) {
                callback.onCancle();
            }

            // Displayed and impression events are not forwarded to the callback.
            @Override
            public void onInterstitialDisplayed(a_2 ad) {
            }

            @Override
            public void onLoggingImpression(a_2 ad) {

            }
        });

        interstitialAd.a();
    }

    public interface Callback {
        void OnSuccess();

        void OnFail();

        void onCancle();

        void OnClick();
    }
}
