// Stand-in for Audience Network's AdOptionsView.
// A plain stand-in: an empty LinearLayout.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, Ad ad, boolean horizontal) {
        super(context);
    }
}
