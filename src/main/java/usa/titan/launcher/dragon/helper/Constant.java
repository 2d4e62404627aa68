/*
 * Holds shared static strings: server endpoints built by appending script paths to one domain,
 * storage folders under the external storage root, and asset and file names. The fields are public
 * and not final, so any code can reassign them. Endpoints derived from domain are computed at
 * class load and do not follow later changes to domain.
 */
package usa.titan.launcher.dragon.helper;

import android.os.Environment;

public class Constant {

    public static String type = "/theme.zip";
    private static String root = "https://";

    public static String domain = root + "service.example/";
    public static String theme_url = domain + "launcher/bear.php";
    public static String ringtone_url_cate = domain + "launcher/cate.php";
    public static String ringtone_url = domain + "launcher/ringtonelist.php";

    public static String recommend_url = domain + "launcher/bearrc.php";
    public static String version_url = domain + "launcher/version.php";
    public static String wall_url = domain + "wallpaper/bear.php";
    public static String wall_url_list = domain + "wallpaper/list.php";
    public static String wallvide_url = domain + "launcher/wallvideolist.php";

    public static String wallvideo_url_list = domain + "wallpaper/videolist.php";

    /**
     * Each storage folder ends with a slash so that a file name can be appended directly, as the
     * download helpers do.
     */
    public static String path = Environment.getExternalStorageDirectory() + "/.zolalauncher/";
    public static String path_ring = Environment.getExternalStorageDirectory() + "/.ringtone/";

    public static String path_videowalldata = Environment.getExternalStorageDirectory() + "/.videowalldata/";

    public static String path_videowall = Environment.getExternalStorageDirectory() + "/.videowall/";
    /**
     * These two are relative paths with no leading slash, unlike the storage folders above.
     */
    public static String path_icon = "icons/drawable-xxhdpi";
    public static String path_iconx = "icons/drawable-xhdpi";

    public static String sqlname = "launcherx.db";
    public static String configfile = "config.dz";

}
