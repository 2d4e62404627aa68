// Stand-in for AdMob's AdSize, under the shortened name the app uses. A plain stand-in.
package com.google.android.gms.ads;

public class d_2 {
    public static final d_2 e = new d_2();

    private d_2() {
    }
}
