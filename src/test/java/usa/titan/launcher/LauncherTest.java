package usa.titan.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import usa.titan.launcher.dragon.activity.RingtonesActivity;
import usa.titan.launcher.dragon.activity.ThemesStore;
import usa.titan.launcher.dragon.activity.WallpaperActivity;
import usa.titan.launcher.dragon.activity.ZolaUniverseActivity;
import usa.titan.launcher.dragon.utils.AppSetting;
import usa.titan.launcher.dynamicui.ColorExtractionService;
import usa.titan.launcher.videowall.VideoWallpaperActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Launcher startFromManifest() throws Exception {
        ResolveInfo main = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        return TestSupport.start(new Intent().setClassName(app, main.activityInfo.name));
    }

    @Test
    public void startShowsAppsAndPostsShortcuts() throws Exception {
        Launcher launcher = startFromManifest();
        GridView grid = launcher.findViewById(R.id.appGrid);
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals("Zola Launcher", first.getText().toString());
        assertNotNull(first.getCompoundDrawables()[1]);
        assertSame(launcher, Launcher.getLauncher(app));
        assertEquals(ColorExtractionService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(100);
        View shortcuts = notification.contentView.apply(launcher, new FrameLayout(launcher));
        int[] buttons = {R.id.btnThemes, R.id.btnWall, R.id.btnRingtone, R.id.btnQuickcharge, R.id.btnBatteryUsage};
        Class<?>[] screens = {ThemesStore.class, WallpaperActivity.class, RingtonesActivity.class,
                VideoWallpaperActivity.class, ZolaUniverseActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            shortcuts.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextStarted().getComponent().getClassName());
        }
    }
}
