package usa.titan.launcher.dragon.utils;

import android.content.Context;

/**
 * The launcher's applied icon pack, kept in Prefs.
 */
public class AppSetting {
    private Prefs prefs;

    public AppSetting(Context context) {
        prefs = new Prefs(context);
    }

    public void setIconPack(String packageName) {
        prefs.setString("icon_pack", packageName);
    }

    /**
     * The applied pack's package name, or "" when none is set.
     */
    public String getIconPack() {
        return prefs.getString("icon_pack", "");
    }
}
