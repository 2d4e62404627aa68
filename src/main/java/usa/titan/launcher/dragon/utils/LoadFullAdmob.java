package usa.titan.launcher.dragon.utils;

import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

public class LoadFullAdmob {

    /**
     * Replaced on every OnLoad. Each listener shows the instance that its own OnLoad made.
     */
    private h mInterstitialAd;

    public void OnLoad(final Context context, final Callback callback) {
        final h interstitialAd = new h(context);
        mInterstitialAd = interstitialAd;
        mInterstitialAd.a("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        mInterstitialAd.a(new c_2.a_2().a());
        mInterstitialAd.a(new a_2() {
            @Override
            public void onAdClosed() {
                callback.onCancle();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.OnFail();
            }

            // OnClick also fires on open, so one ad can report it twice.
            @Override
            public void onAdLeftApplication() {
                callback.OnClick();
            }

            @Override
            public void onAdLoaded() {
                interstitialAd.a();
            }

            @Override
            public void onAdOpened() {
                callback.OnClick();
            }
        });
    }

    /**
     * Has no success method, so the loaded event is handled internally and never reaches the
     * caller.
     */
    public interface Callback {
        void OnFail();

        void onCancle();

        void OnClick();
    }
}
