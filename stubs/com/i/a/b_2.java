// Stand-in for an alert library's top alert (Alerter-like), under the shortened name the app uses.
// Shows a coloured title, text and content view over the activity, hides after the duration.
package com.i.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b_2 {
    private static b_2 showing;
    private final Activity activity;
    private final LinearLayout layout;
    private final TextView title;
    private final TextView text;
    private View content;
    private long duration = 3000L;
    private c_2 listener;
    private boolean hidden;

    private b_2(Activity activity) {
        this.activity = activity;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        text = new TextView(activity);
        title.setTextColor(Color.WHITE);
        text.setTextColor(Color.WHITE);
        layout.addView(title);
        layout.addView(text);
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    public static void a() {
        if (showing != null) {
            showing.hide();
        }
    }

    public b_2 c() {
        return this;
    }

    public b_2 a(View content) {
        this.content = content;
        return this;
    }

    public b_2 a(int colour) {
        layout.setBackgroundColor(colour);
        return this;
    }

    public b_2 a(long ms) {
        duration = ms;
        return this;
    }

    public b_2 a(String title) {
        this.title.setText(title);
        return this;
    }

    public b_2 b(String text) {
        this.text.setText(text);
        return this;
    }

    public b_2 a(c_2 listener) {
        this.listener = listener;
        return this;
    }

    public b_2 b() {
        if (content != null) {
            layout.addView(content);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showing = this;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, duration);
        return this;
    }

    /**
     * Removes the view at once, with no exit animation, unlike Alerter, which slides the alert out
     * before removing it and calling the hide listener.
     */
    private void hide() {
        if (hidden) {
            return;
        }
        hidden = true;
        if (showing == this) {
            showing = null;
        }
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        if (listener != null) {
            listener.onHide();
        }
    }
}
