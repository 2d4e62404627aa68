/*
 * Wraps one SharedPreferences file, bear_launcher, opened private and with MODE_MULTI_PROCESS,
 * giving a string read and synchronous boolean and string writes.
 */
package usa.titan.launcher.dragon.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    SharedPreferences preferences;
    private Context context;

    public Prefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("bear_launcher", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return preferences.getString(key, defaultValue);
    }

    public boolean setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit writes before returning and reports whether the write succeeded, so a caller on
        // the main thread waits for the disk.
        return editor.commit();
    }

    public boolean setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
