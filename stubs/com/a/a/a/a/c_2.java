// Stand-in for the billing library's BillingProcessor, under the shortened name the app uses.
// A plain stand-in: no store here and no licence check; nothing is bought unless a test marks it.
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class c_2 {
    private static final Set<String> purchasedForTest = new LinkedHashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 handlerCallback;

    public c_2(Context context, String licenseKey, String merchantId, b_2 handlerCallback) {
        this.handlerCallback = handlerCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (c_2.this.handlerCallback != null) {
                    c_2.this.handlerCallback.onBillingInitialized();
                }
            }
        });
    }

    /** For tests only: marks a product as bought. Nothing in the app calls it. */
    public static synchronized void markPurchasedForTest(String productId) {
        purchasedForTest.add(productId);
    }

    /** For tests only: forgets every product marked bought. */
    public static synchronized void resetForTest() {
        purchasedForTest.clear();
    }

    // Is purchased.
    public boolean a(String productId) {
        synchronized (c_2.class) {
            return purchasedForTest.contains(productId);
        }
    }

    // Purchase request: there is no store, so it reports error 3 (billing unavailable).
    public boolean a(Activity activity, String productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (handlerCallback != null) {
                    handlerCallback.onBillingError(3, null);
                }
            }
        });
        return false;
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    // Releases: no callback runs after this.
    public void c() {
        handlerCallback = null;
    }

    // Owned products.
    public List<String> e() {
        synchronized (c_2.class) {
            return new ArrayList<>(purchasedForTest);
        }
    }

    // Owned subscriptions.
    public List<String> f() {
        return new ArrayList<>();
    }

    public interface b_2 {
        void onProductPurchased(String productId, h details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
