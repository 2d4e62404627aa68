// Stand-in for Audience Network's Ad, under the shortened name the app uses. A plain stand-in.
package com.facebook.ads;

public interface a_2 {
}
