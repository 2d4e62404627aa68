// Stand-in for AdMob's AdSize. A plain stand-in.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
