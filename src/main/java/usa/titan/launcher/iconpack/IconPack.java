package usa.titan.launcher.iconpack;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Icons of an installed icon pack, as its appfilter maps them to components.
 */
public class IconPack {
    private Map<String, IconPackProvider.IconInfo> infos;
    private Context context;
    private String packageName;

    public IconPack(Map<String, IconPackProvider.IconInfo> infos, Context context, String packageName,
                    String iconback, String iconupon, String iconmask, float scale, List<String> calendars) {
        this.infos = infos;
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * The pack's drawable for the component, the prefix and day of the month for a calendar, or
     * null when the pack maps nothing for it.
     */
    public Drawable getIcon(ComponentName component) {
        IconPackProvider.IconInfo info = infos.get(component.toString());
        if (info == null) {
            return null;
        }
        String name = info.prefix != null
                ? info.prefix + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : info.drawable;
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            int id = resources.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : resources.getDrawable(id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
