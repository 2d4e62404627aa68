/*
 * Answers a single call() method by copying a wallpaper id and an encoded colour string from the
 * extras into Prefs; every other provider operation does nothing and returns null or 0.
 */
package usa.titan.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import usa.titan.launcher.dragon.utils.Prefs;

/**
 * The launcher's settings provider, behind LauncherSettings.Settings.CONTENT_URI. It keeps what
 * ColorExtractionService sends.
 */
public class LauncherProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name stores nothing.
        if ("set_extracted_colors_and_wallpaper_id_setting".equals(method)) {
            Prefs prefs = new Prefs(getContext());
            // Stored as a decimal string; Bundle.getInt gives 0 when the key is absent.
            prefs.setString("extra_wallpaperId", String.valueOf(extras.getInt("extra_wallpaperId")));
            // Kept as sent; LauncherTest reads it back and splits it on commas into four ints.
            prefs.setString("extra_extractedColors", extras.getString("extra_extractedColors"));
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
