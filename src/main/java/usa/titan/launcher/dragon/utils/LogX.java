/*
 * Logs a named event through the Facebook app-events logger, building a new logger from the stored
 * Context on each call.
 */
package usa.titan.launcher.dragon.utils;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

public class LogX {
    Context context;

    public LogX(Context context) {
        this.context = context;
    }

    public void NewEvent(String name) {
        AppEventsLogger.newLogger(context).logEvent(name);
    }
}
