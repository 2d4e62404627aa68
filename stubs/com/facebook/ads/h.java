// Stand-in for Audience Network's InterstitialAd, under the shortened name the app uses.
// A plain stand-in: no ad server, every load reports "No fill" on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h implements a_2 {
    private k listener;

    public h(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    // Loads.
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(h.this, new c_2("No fill"));
                }
            }
        });
    }

    // Shows: there is never an ad to show.
    public void d() {
    }
}
