/*
 * Robolectric tests of finding and applying icon packs. OffLineActivity lists the packages that
 * answer the pack intents and applies one through a confirm dialog. InstallActivity is opened when
 * a newly added package carries an assets appfilter, and it offers to apply that pack; with no
 * extras at all it shows a tip leading to ThemesStore, and extras lacking the package show
 * nothing. Packages are faked through the shadow package manager. The applied pack is checked
 * through AppSetting and by whether the launcher's grid adapter was replaced.
 */
package usa.titan.launcher.dragon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import usa.titan.launcher.Launcher;
import usa.titan.launcher.TestSupport;
import usa.titan.launcher.dragon.utils.AppSetting;

@RunWith(RobolectricTestRunner.class)
public class IconPackInstallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a bare package and returns a ResolveInfo for a "<pack>.Pick" activity labelled
     * with the given text; the ResolveInfo answers no intent until a test adds it.
     */
    private ResolveInfo install(String pack, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pack;
        resolve.activityInfo.name = pack + ".Pick";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        // nonLocalizedLabel is what loadLabel returns, so the list row and the dialog show this
        // text.
        resolve.nonLocalizedLabel = label;
        return resolve;
    }

    /**
     * True when any view in the window shows the string resource's text.
     */
    private static boolean shows(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    // Robolectric registers the manifest's receiver without its <data> scheme, so a broadcast
    // carrying "package:" data never reaches it: hand the intent to the registered receiver.
    private void added(String pack) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pack));
        // Takes the first receiver registered for the action and calls it directly and
        // synchronously.
        shadowOf(app).getReceiversForIntent(intent).get(0).onReceive(app, intent);
    }

    @Test
    public void offLineListsEachPackOnceAndAppliesIt() throws Exception {
        ResolveInfo pack = install("com.pack.blue", "Blue Pack");
        // The same pack answers both pack intents, so the list must show it once.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.novalauncher.THEME"), pack);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"), pack);
        // A live Launcher must exist for an applied pack to reload its grid.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        GridView grid = launcher.findViewById(R.id.appGrid);
        // Kept to tell by identity whether applying rebuilt the grid, since scheduleReloadIcons
        // sets a new adapter.
        Adapter before = grid.getAdapter();

        OffLineActivity offLine = TestSupport.start(new Intent(app, OffLineActivity.class));
        View list = offLine.findViewById(R.id.rcFree);
        // The list fills asynchronously, so the main looper is run until a row appears.
        TestSupport.idleUntil(() -> !TestSupport.findAll(list, R.id.imgPreview).isEmpty());
        List<View> rows = TestSupport.findAll(list, R.id.imgPreview);
        assertEquals(1, rows.size());
        assertEquals("Blue Pack", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());

        rows.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Blue Pack", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Cancel closes the dialog and leaves both the setting and the grid untouched.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", new AppSetting(app).getIconPack());
        assertSame(before, grid.getAdapter());

        rows.get(0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming stores the pack, reloads the launcher's icons and shows a toast.
        dialog.findViewById(R.id.btnGorate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("com.pack.blue", new AppSetting(app).getIconPack());
        assertNotSame(before, grid.getAdapter());
        assertEquals("Apply theme success !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offLineWithoutPacksShowsStatus() throws Exception {
        // No pack is installed in this test, so the status text replaces the list.
        OffLineActivity offLine = TestSupport.start(new Intent(app, OffLineActivity.class));
        View status = offLine.findViewById(R.id.txtStatus);
        TestSupport.idleUntil(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offLine.findViewById(R.id.rcFree).getVisibility());
    }

    @Test
    public void newPackWithAppFilterOffersToApplyIt() throws Exception {
        // The plain package gets no resources of its own below, and its addition starts nothing.
        install("com.pack.plain", "Plain");
        install("com.pack.red", "Red Pack");
        File apk = new File(app.getCacheDir(), "red.apk");
        // A zip with assets/appfilter.xml serves as the red pack's APK; its contents need not map
        // anything.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/appfilter.xml"));
            zip.write("<resources/>".getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Registers these Resources as what the package manager returns for the red pack.
        ShadowPackageManager.resources.put("com.pack.red", new Resources(assets, null, null));

        added("com.pack.plain");
        assertNull(TestSupport.nextStarted());
        added("com.pack.red");
        Intent started = TestSupport.nextStarted();
        assertEquals(InstallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.pack.red", started.getStringExtra("package"));

        // Each run starts a fresh InstallActivity from the same intent, once to apply and once to
        // dismiss.
        InstallActivity install = TestSupport.start(started);
        assertTrue(shows(install, R.string.install_title));
        install.getWindow().getDecorView().findViewById(R.id.btnAplly).performClick();
        assertEquals("com.pack.red", new AppSetting(app).getIconPack());
        assertTrue(install.isFinishing());

        install = TestSupport.start(started);
        install.getWindow().getDecorView().findViewById(R.id.btnDismiss).performClick();
        assertTrue(install.isFinishing());
        // After dismissing, the install text is gone from the window.
        assertFalse(shows(install, R.string.install_title));
    }

    @Test
    public void tipLeadsToThemesStore() throws Exception {
        // With no extras the activity shows the tip, whose button says "Go it" and opens
        // ThemesStore in a new task.
        InstallActivity install = TestSupport.start(new Intent(app, InstallActivity.class));
        assertTrue(shows(install, R.string.tip_title));
        Button apply = install.getWindow().getDecorView().findViewById(R.id.btnAplly);
        assertEquals("Go it", apply.getText().toString());
        apply.performClick();
        Intent started = TestSupport.nextStarted();
        assertEquals(ThemesStore.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // extras without "package": no alert
        install = TestSupport.start(new Intent(app, InstallActivity.class).putExtra("action", "success"));
        assertFalse(shows(install, R.string.install_title) || shows(install, R.string.tip_title));
    }
}
