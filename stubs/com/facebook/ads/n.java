// Stand-in for Audience Network's NativeAd, under the shortened name the app uses.
// A plain stand-in: no ad server, every load reports "No fill" on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class n implements a_2 {
    private p listener;

    public n(Context context, String placementId) {
    }

    public void a(p listener) {
        this.listener = listener;
    }

    // Loads.
    public void i() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(n.this, new c_2("No fill"));
                }
            }
        });
    }

    // Is loaded.
    public boolean k() {
        return false;
    }

    // Is invalidated.
    public boolean j() {
        return false;
    }

    // Unregisters the views.
    public void w() {
    }

    // Title, body, call to action, social context, sponsored label.
    public String n() {
        return null;
    }

    public String o() {
        return null;
    }

    public String p() {
        return null;
    }

    public String q() {
        return null;
    }

    public String r() {
        return null;
    }

    // Has a call to action.
    public boolean l() {
        return false;
    }

    // Registers the views.
    public void a(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
