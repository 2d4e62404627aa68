package usa.titan.launcher.dragon.utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

public class LoadBannerAdmob {

    public void onLoad(final Context context, final LinearLayout adContainer, final Callback callback) {
        // Clearing the container first keeps repeated calls from stacking banners in it.
        adContainer.removeAllViews();
        final e_2 adView = new e_2(context);
        adView.setAdSize(d_2.e);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        adContainer.addView(adView);
        adView.a(new c_2.a_2().a());

        // Opened maps to OnClick and closed maps to onCancle. Leaving the application is not
        // forwarded.
        adView.setAdListener(new a_2() {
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

    /**
     * Called from the listener above, once for each matching ad event.
     */
    public interface Callback {
        void OnSuccess();

        void OnFail();

        void onCancle();

        void OnClick();
    }
}
