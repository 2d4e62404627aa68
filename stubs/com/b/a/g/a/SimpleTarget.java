// Stand-in for the image loader's simple target, under the shortened name the app uses.
package com.b.a.g.a;

import android.graphics.drawable.Drawable;

import com.b.a.g.b.Transition;

public abstract class SimpleTarget<T> {
    public abstract void onResourceReady(T resource, Transition<? super T> transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
