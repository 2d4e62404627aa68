// Stand-in for Audience Network's AdOptionsView, under the shortened name the app uses.
// A plain stand-in: an empty LinearLayout.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class b_2 extends LinearLayout {
    public b_2(Context context, a_2 ad, boolean horizontal) {
        super(context);
    }
}
