package usa.titan.launcher.dragon.utils;

import android.content.Context;

import com.facebook.appevents.g;

public class LogX {
    Context context;

    public LogX(Context context) {
        this.context = context;
    }

    /**
     * The name is passed on unchanged. Nothing here filters empty or repeated names.
     */
    public void NewEvent(String name) {
        g.a(context).a(name);
    }
}
