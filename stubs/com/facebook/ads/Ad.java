// Stand-in for Audience Network's Ad. A plain stand-in: no ad server here.
package com.facebook.ads;

public interface Ad {
}
