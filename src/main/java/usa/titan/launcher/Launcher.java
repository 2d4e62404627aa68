/*
 * Lists every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER in a grid, each cell a
 * TextView with the icon above the label, and starts the tapped one in a new task. The icon comes
 * from the pack named by AppSetting when that pack maps the component, otherwise from the app
 * itself. The static launcher field lets other code reach the live instance through getLauncher
 * and call scheduleReloadIcons after the pack changes. That method reads appGrid and apps, so
 * onCreate fills both before calling it, then hands itself to NotificationUtils and starts
 * ColorExtractionService.
 */
package usa.titan.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import java.util.List;

import usa.titan.launcher.dragon.utils.AppSetting;
import usa.titan.launcher.dragon.utils.IconPackFromResource;
import usa.titan.launcher.dragon.utils.NotificationUtils;
import usa.titan.launcher.dynamicui.ColorExtractionService;
import usa.titan.launcher.iconpack.IconPack;

/**
 * The home screen: a grid of the launchable apps, drawn with the applied icon pack's icons.
 */
public class Launcher extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer launcher created before the old one is destroyed stays reachable.
     */
    private static Launcher launcher;
    private GridView appGrid;
    /**
     * Queried once in onCreate; the grid's positions index this list directly, both in the click
     * handler and in getView.
     */
    private List<ResolveInfo> apps;
    private IconPack iconPack;

    /**
     * The running launcher, or null when none is running.
     */
    public static Launcher getLauncher(Context context) {
        // The context argument is not used.
        return launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        launcher = this;
        appGrid = findViewById(R.id.appGrid);
        apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityInfo info = apps.get(position).activityInfo;
                // The explicit class name starts exactly the activity in the tapped cell, even
                // when one package has several launchable activities.
                startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Needs appGrid and apps, which are set just above.
        scheduleReloadIcons();
        new NotificationUtils().onCreate(this);
        startService(new Intent(this, ColorExtractionService.class));
    }

    @Override
    protected void onDestroy() {
        if (launcher == this) {
            launcher = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the applied icon pack and shows the grid again with its icons. A pack whose appfilter
     * can't be read leaves the apps' own icons.
     */
    public void scheduleReloadIcons() {
        // Cleared first so that a failed parse can't leave the previous pack's mapping in place.
        iconPack = null;
        String pack = new AppSetting(this).getIconPack();
        if (!TextUtils.isEmpty(pack)) {
            try {
                iconPack = IconPackFromResource.parseAppFilter(this, pack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh adapter on every call makes the grid rebuild all its cells; the resource id 0 is
        // never inflated because getView builds the TextView itself.
        appGrid.setAdapter(new ArrayAdapter<ResolveInfo>(this, 0, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView != null ? (TextView) convertView : new TextView(Launcher.this);
                ActivityInfo info = apps.get(position).activityInfo;
                Drawable icon = iconPack == null ? null
                        : iconPack.getIcon(new ComponentName(info.packageName, info.name));
                if (icon == null) {
                    icon = apps.get(position).loadIcon(getPackageManager());
                }
                // 48dp in pixels, e.g. density 2.0 gives 96; setCompoundDrawables draws with the
                // bounds set on the next line, so without them the icon would have no size.
                int size = (int) (48 * getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, size, size);
                view.setCompoundDrawables(null, icon, null, null);
                view.setText(apps.get(position).loadLabel(getPackageManager()));
                view.setGravity(Gravity.CENTER_HORIZONTAL);
                return view;
            }
        });
    }
}
