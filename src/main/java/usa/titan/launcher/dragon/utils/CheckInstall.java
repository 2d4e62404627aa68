/*
 * Reports whether a package is installed by asking the PackageManager for its info with no flags;
 * a NameNotFoundException means the package is absent.
 */
package usa.titan.launcher.dragon.utils;

import android.content.pm.PackageManager;

public class CheckInstall {

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
