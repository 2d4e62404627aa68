// Stand-in for the image loading library's entry point, under the shortened name the app uses.
// Hands addresses on to ImageLoader; a Drawable is set at once.
package com.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class c_2 {
    private final Context context;
    private String url;
    private Drawable drawable;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    public c_2 a(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public void a(ImageView view) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else {
            ImageLoader.withAppContext(context).load(url).into(view);
        }
    }
}
