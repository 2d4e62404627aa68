/*
 * Puts a single banner-size AdMob view into a container, replacing whatever the container held,
 * and relays the ad's lifecycle to a Callback. A loaded ad becomes OnSuccess, a failed load
 * OnFail, an opened ad OnClick and a closed ad onCancle.
 */
package usa.titan.launcher.dragon.utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LoadBannerAdmob {

    public void onLoad(final Context context, final LinearLayout adContainer, final Callback callback) {
        // Clearing first means repeated calls leave one banner in the container instead of
        // stacking views.
        adContainer.removeAllViews();
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                callback.onCancle();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.OnFail();
            }

            // Leaving the app reports nothing, so OnClick comes only from onAdOpened.
            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                callback.OnSuccess();
            }

            @Override
            public void onAdOpened() {
                callback.OnClick();
            }
        });
    }

    public interface Callback {
        void OnSuccess();

        void OnFail();

        void onCancle();

        void OnClick();
    }
}
