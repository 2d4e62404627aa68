/*
 * Robolectric tests that start the launcher as the manifest declares it and follow what it does:
 * the grid's first cell and its click, and the service it starts. They also cover the buttons of
 * the notification it posts and icons from a pack whose appfilter is written to external storage.
 * The remaining checks cover the parser's handling of items and calendars, and the colours and
 * wallpaper id that colour extraction leaves in Prefs through LauncherProvider.
 */
package usa.titan.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import usa.titan.launcher.dragon.activity.RingtonesActivity;
import usa.titan.launcher.dragon.activity.ThemesStore;
import usa.titan.launcher.dragon.activity.WallpaperActivity;
import usa.titan.launcher.dragon.activity.ZolaUniverseActivity;
import usa.titan.launcher.dragon.utils.AppSetting;
import usa.titan.launcher.dragon.utils.IconPackFromResource;
import usa.titan.launcher.dragon.utils.Prefs;
import usa.titan.launcher.dynamicui.ColorExtractionService;
import usa.titan.launcher.iconpack.IconPack;
import usa.titan.launcher.videowall.VideoLiveWallpaper;
import usa.titan.launcher.videowall.VideoWallpaperActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves the MAIN/LAUNCHER activity declared for this package and starts it by class name,
     * so the test follows the manifest rather than naming Launcher.
     */
    private Launcher startFromManifest() throws Exception {
        ResolveInfo main = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        return TestSupport.start(new Intent().setClassName(app, main.activityInfo.name));
    }

    @Test
    public void startShowsAppsAndPostsShortcuts() throws Exception {
        Launcher launcher = startFromManifest();
        GridView grid = launcher.findViewById(R.id.appGrid);
        // Cells are built straight from the adapter, so no layout pass is needed.
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals("Zola Launcher", first.getText().toString());
        // Index 1 of getCompoundDrawables is the top slot, where getView puts the icon.
        assertNotNull(first.getCompoundDrawables()[1]);
        assertSame(launcher, Launcher.getLauncher(app));
        // getNextStartedService pops the first service started, the one onCreate starts.
        assertEquals(ColorExtractionService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Id 100 is the one the shortcut notification is posted under.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(100);
        // apply() inflates the RemoteViews into real views so that their click handlers can run.
        View shortcuts = notification.contentView.apply(launcher, new FrameLayout(launcher));
        // Buttons and screens pair up by index, as the click handlers route them.
        int[] buttons = {R.id.btnThemes, R.id.btnWall, R.id.btnRingtone, R.id.btnQuickcharge, R.id.btnBatteryUsage};
        Class<?>[] screens = {ThemesStore.class, WallpaperActivity.class, RingtonesActivity.class,
                VideoWallpaperActivity.class, ZolaUniverseActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            shortcuts.findViewById(buttons[i]).performClick();
            // nextStarted pops started intents in order, so each check sees only the click just
            // made.
            assertEquals(screens[i].getName(), TestSupport.nextStarted().getComponent().getClassName());
        }
        // The first cell is this app's own launcher activity, so tapping it starts Launcher.
        grid.performItemClick(first, 0, 0);
        assertEquals(Launcher.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    /**
     * Writes the appfilter at the external-storage path that IconPackFromResource.parseAppFilter
     * reads in these tests, creating the folders first.
     */
    private static void writeAppFilter(String xml) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory() + "/.ringtone/asus/res/xml/appfilter.xml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void appliedPackChangesTheMappedIcon() throws Exception {
        Launcher launcher = startFromManifest();
        GridView grid = launcher.findViewById(R.id.appGrid);
        // The component string matches ComponentName.toString(), the key IconPack.getIcon looks
        // up.
        writeAppFilter("<resources><item component=\"ComponentInfo{" + app.getPackageName() + "/"
                + Launcher.class.getName() + "}\" drawable=\"ic_set_ring\"/></resources>");
        // The app's own package serves as the pack, so its drawables are the pack's.
        new AppSetting(app).setIconPack(app.getPackageName());
        launcher.scheduleReloadIcons();
        Drawable icon = ((TextView) grid.getAdapter().getView(0, null, grid)).getCompoundDrawables()[1];
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.drawable.ic_set_ring, shadowOf(icon).getCreatedFromResId());

        // A truncated file makes parsing fail; scheduleReloadIcons catches that, and the cell
        // shows the app's own icon again.
        writeAppFilter("<resources><item");
        launcher.scheduleReloadIcons();
        icon = ((TextView) grid.getAdapter().getView(0, null, grid)).getCompoundDrawables()[1];
        assertNotEquals(R.drawable.ic_set_ring, shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void parseAppFilterMapsItemsAndCalendars() throws Exception {
        String pack = app.getPackageName();
        // Mixes in entries the parser must get past: iconback and scale elements, a calendar whose
        // component is malformed, and an item with no drawable.
        writeAppFilter("<resources><iconback img1=\"ic_buy_it\"/><scale factor=\"big\"/>"
                + "<calendar component=\"ComponentInfo{com.example.cal/com.example.cal.Main}\" prefix=\"ic_cal_\"/>"
                + "<calendar component=\"broken\" prefix=\"ic_set_ring\"/>"
                + "<item component=\"ComponentInfo{com.example.mail/com.example.mail.Main}\" drawable=\"ic_play_violet\"/>"
                + "<item component=\"ComponentInfo{com.example.map/com.example.map.Main}\"/></resources>");
        IconPack iconPack = IconPackFromResource.parseAppFilter(app, pack);
        Drawable mail = iconPack.getIcon(new ComponentName("com.example.mail", "com.example.mail.Main"));
        assertEquals(R.drawable.ic_play_violet, shadowOf(mail).getCreatedFromResId());
        // The calendar entry asks for its prefix and the day of the month, which this pack lacks.
        assertNull(iconPack.getIcon(new ComponentName("com.example.cal", "com.example.cal.Main")));
        // An item with no drawable attribute gives no icon.
        assertNull(iconPack.getIcon(new ComponentName("com.example.map", "com.example.map.Main")));
        // A component absent from the appfilter gives null.
        assertNull(iconPack.getIcon(new ComponentName("com.example.other", "com.example.other.Main")));
    }

    @Test
    public void colourExtractionStoresColoursWithTheProvider() throws Exception {
        // A static wallpaper's drawable is null under Robolectric, so the live one is set.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        // The live wallpaper's thumbnail serves as the image that colour extraction reads.
        wallpaperManager.setWallpaperComponent(new ComponentName(app, VideoLiveWallpaper.class));
        // handleIntent runs the service's work synchronously, so Prefs are filled when it returns.
        Robolectric.buildIntentService(ColorExtractionService.class, new Intent()).handleIntent();
        Prefs prefs = new Prefs(app);
        // Each of the four colours is the thumbnail's solid colour, to the palette's 5 bits.
        int thumbnail = ((BitmapDrawable) wallpaperManager.getWallpaperInfo()
                .loadThumbnail(app.getPackageManager())).getBitmap().getPixel(0, 0);
        String[] colours = prefs.getString("extra_extractedColors", "").split(",");
        assertEquals(4, colours.length);
        for (String colour : colours) {
            // The mask drops alpha and keeps the top five bits of red, green and blue: 0xFF123456
            // becomes 0x103050. Opaque colours are negative ints, and parseInt reads their decimal
            // text, minus sign included.
            assertEquals(thumbnail & 0xF8F8F8, Integer.parseInt(colour) & 0xF8F8F8);
        }
        // The provider stores the id as its decimal string.
        assertEquals(String.valueOf(wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)),
                prefs.getString("extra_wallpaperId", null));
    }
}
