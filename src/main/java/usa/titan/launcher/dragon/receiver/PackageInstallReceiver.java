/*
 * Handles package broadcasts and, for a newly added package that carries an appfilter.xml asset,
 * opens InstallActivity with that package name. Other actions are ignored, and any failure to load
 * the package's resources or asset is printed and swallowed.
 */
package usa.titan.launcher.dragon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import usa.titan.launcher.dragon.activity.InstallActivity;

public class PackageInstallReceiver extends BroadcastReceiver {
    public PackageInstallReceiver() {
    }
    public void onReceive(Context context, Intent intent) {
        String dataString = intent.getDataString();
        System.out.println("#package new install");
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // The data string has the form "package:com.example.pack", so removing the prefix
            // leaves "com.example.pack".
            String packageName = dataString.replace("package:", "");
            PackageManager pm = context.getPackageManager();
            Resources resources = null;
            try {
                // Only icon packs ship an appfilter.xml asset
                resources = pm.getResourcesForApplication(packageName);
                // The stream is opened only as an existence test and closed at once; a missing
                // asset throws before the activity starts.
                resources.getAssets().open("appfilter.xml").close();
                Intent i=new Intent(context, InstallActivity.class);
                i.putExtra("action","success");
                i.putExtra("package",packageName);
                // A receiver's context is not an Activity, so starting an activity from it needs
                // the new-task flag.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
