// Stand-in for Facebook's AppEventsLogger, under the shortened name the app uses.
// A plain stand-in: no analytics here, each event name goes to the Android log (tag "AppEvents").
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class g {
    private g() {
    }

    public static g a(Context context) {
        return new g();
    }

    public void a(String name) {
        Log.i("AppEvents", name);
    }
}
