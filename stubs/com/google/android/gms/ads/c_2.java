// Stand-in for AdMob's AdRequest and its Builder (c_2.a_2), under the shortened names the app uses.
// A plain stand-in: the request carries nothing.
package com.google.android.gms.ads;

public class c_2 {
    private c_2() {
    }

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
