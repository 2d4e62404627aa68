/*
 * Returns the id of the home-screen wallpaper, the one under FLAG_SYSTEM, which LauncherTest
 * compares with the stored "extra_wallpaperId".
 */
package usa.titan.launcher.dynamicui;

import android.app.WallpaperManager;

public class ExtractionUtils {

    public static int getWallpaperId(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
    }
}
