/*
 * Names the authority and the settings content URI built from it, for reaching LauncherProvider.
 */
package usa.titan.launcher;

import android.net.Uri;

public class LauncherSettings {

    public static final class Settings {
        public static final String AUTHORITY = "com.smartlauncher.corp.zola.launcher.settings";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/settings");
    }
}
