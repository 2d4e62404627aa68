// Stand-in for Facebook's AppEventsLogger.
// A plain stand-in: no analytics here, each event name goes to the Android log (tag "AppEvents").
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name) {
        Log.i("AppEvents", name);
    }
}
