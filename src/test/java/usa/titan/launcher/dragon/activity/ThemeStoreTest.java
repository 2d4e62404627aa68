/*
 * Robolectric tests for the theme store grid, the theme preview's Apply, Unapply and Install
 * button, the screen shown after a theme is applied, and RequestUtil's failure callback. Installed
 * icon packs are faked by adding PackageInfo entries to the shadow package manager, and the active
 * pack is read back through AppSetting. One test points the https proxy port at its own
 * CatalogueServer, which serves a malformed entry, and puts the old port back in a finally block.
 * Clicks drive the screens, and the intents they start are taken from TestSupport.nextStarted.
 */
package usa.titan.launcher.dragon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import catalogue.CatalogueServer;
import usa.titan.launcher.Launcher;
import usa.titan.launcher.TestSupport;
import usa.titan.launcher.dragon.helper.Constant;
import usa.titan.launcher.dragon.utils.AppSetting;
import usa.titan.launcher.dragon.utils.RequestUtil;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Texts come back in view traversal order, which the assertions compare against the catalogue
     * order.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : TestSupport.findAll(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Ready means both preview images are bound in rcFree, not merely that the activity has
     * started.
     */
    private ThemesStore loadedStore() throws Exception {
        TestSupport.useCatalogue();
        ThemesStore store = TestSupport.start(new Intent(app, ThemesStore.class));
        TestSupport.idleUntil(() -> TestSupport.findAll(store.findViewById(R.id.rcFree), R.id.imgPreview).size() == 2);
        return store;
    }

    @Test
    public void storeListsThemesAndOpensPreviewAndOffline() throws Exception {
        ThemesStore store = loadedStore();
        RecyclerView grid = store.findViewById(R.id.rcFree);
        assertEquals(2, grid.getChildCount());
        // Equal tops show that the two themes sit side by side in one grid row rather than stacked
        // in a list.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertEquals(Arrays.asList("Ocean Blue", "Forest Night"), texts(grid, R.id.tvTitle));
        // Prices are compared exactly as displayed, so a free theme shows "0" here.
        assertEquals(Arrays.asList("0", "2$"), texts(grid, R.id.tvPrice));

        TestSupport.findAll(grid, R.id.imgPreview).get(1).performClick();
        Intent preview = TestSupport.nextStarted();
        assertEquals(PreviewThemes.class.getName(), preview.getComponent().getClassName());
        assertEquals("Forest Night", preview.getStringExtra("title"));
        assertEquals("com.example.theme.forest", preview.getStringExtra("link"));

        // The download button opens the offline screen rather than a store page.
        store.findViewById(R.id.btnDownload).performClick();
        assertEquals(OffLineActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void storeEntryMissingKeyLeavesGridEmpty() throws Exception {
        TestSupport.useCatalogue();
        Path dir = Files.createTempDirectory("catalogue");
        // The single catalogue line gives the path, an empty field and a JSON array whose entry
        // holds only a title.
        Files.write(dir.resolve("catalogue.tsv"), "/launcher/bear.php\t\t[{\"title\": \"x\"}]\n".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take any free port, which server.port() then reports for the
        // proxy setting.
        CatalogueServer server = CatalogueServer.start(0, dir);
        // The previous proxy port is saved so the finally block can restore it, and later tests
        // again reach the catalogue from TestSupport.
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        try {
            ThemesStore store = TestSupport.start(new Intent(app, ThemesStore.class));
            // OkHttp names its thread after the URL while the call and its callback run.
            TestSupport.idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getName().contains("bear.php")));
            // Runs whatever the finished request posted to the main thread, so the child count
            // below reflects the handled response.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) store.findViewById(R.id.rcFree)).getChildCount());
        } finally {
            System.setProperty("https.proxyPort", port);
            server.stop();
        }
    }

    @Test
    public void previewAppliesInstalledThemeAndSendsOthersToStore() throws Exception {
        // The launcher is built first so that its appGrid exists, and replacing its adapter can be
        // seen when the pack is applied.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PackageInfo pack = new PackageInfo();
        pack.packageName = "com.example.theme.ocean";
        // Only the ocean pack is installed, so its preview offers Apply while the forest theme
        // offers Install.
        shadowOf(app.getPackageManager()).installPackage(pack);
        View grid = loadedStore().findViewById(R.id.rcFree);

        TestSupport.findAll(grid, R.id.imgPreview).get(0).performClick();
        PreviewThemes preview = TestSupport.start(TestSupport.nextStarted());
        Button button = preview.findViewById(R.id.btnInstall);
        assertEquals("Apply", button.getText().toString());
        GridView apps = launcher.findViewById(R.id.appGrid);
        // The adapter is captured before the click, and assertNotSame later proves that applying
        // the pack replaced it.
        ListAdapter icons = apps.getAdapter();
        button.performClick();
        assertEquals("com.example.theme.ocean", new AppSetting(app).getIconPack());
        assertNotSame(icons, apps.getAdapter());
        Intent applied = TestSupport.nextStarted();
        assertEquals(ApplyThemesActivity.class.getName(), applied.getComponent().getClassName());
        assertEquals("com.example.theme.ocean", applied.getStringExtra("package"));
        assertEquals("Unapply", button.getText().toString());
        // A second click unapplies the pack, which clears the stored icon pack to an empty string.
        button.performClick();
        assertEquals("", new AppSetting(app).getIconPack());

        TestSupport.findAll(grid, R.id.imgPreview).get(1).performClick();
        button = TestSupport.<PreviewThemes>start(TestSupport.nextStarted()).findViewById(R.id.btnInstall);
        assertEquals("Install", button.getText().toString());
        // For a pack that is not installed, the button starts an ACTION_VIEW intent whose data
        // names the package.
        button.performClick();
        Intent store = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.example.theme.forest"));

        // Android skips onResume after finish() in onCreate; Robolectric's setup() would not.
        assertTrue(Robolectric.buildActivity(PreviewThemes.class, new Intent(app, PreviewThemes.class))
                .create().get().isFinishing());
        assertEquals("Something wrong, Please try again !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewAppliesAgainAfterAnotherPackWithColourWallpaper() throws Exception {
        Robolectric.buildActivity(Launcher.class).setup();
        PackageInfo pack = new PackageInfo();
        pack.packageName = "com.example.theme.ocean";
        shadowOf(app.getPackageManager()).installPackage(pack);
        // Fake resources for the ocean pack: every identifier resolves to 1 and every drawable is
        // a plain blue ColorDrawable, so applying the pack works with a colour rather than a
        // bitmap.
        ShadowPackageManager.resources.put(pack.packageName, new Resources(app.getAssets(), null, null) {
            @Override
            public int getIdentifier(String name, String type, String packageName) {
                return 1;
            }

            @Override
            public Drawable getDrawable(int id) {
                return new ColorDrawable(Color.BLUE);
            }
        });
        // Exceptions on background threads do not fail the test by themselves, so a default
        // handler gathers them for 300 ms after the click. The previous handler is then restored,
        // and the list must be empty.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ActivityController<PreviewThemes> preview = Robolectric.buildActivity(PreviewThemes.class,
                new Intent(app, PreviewThemes.class).putExtra("title", "Ocean Blue").putExtra("link", pack.packageName)).setup();
        Button button = preview.get().findViewById(R.id.btnInstall);
        button.performClick();
        Thread.sleep(300);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(Collections.emptyList(), crashes);

        // With a different pack stored, pausing and resuming the preview must turn its button back
        // to Apply, and applying again must store the ocean pack.
        new AppSetting(app).setIconPack("com.example.theme.forest");
        preview.pause().resume();
        assertEquals("Apply", button.getText().toString());
        button.performClick();
        assertEquals(pack.packageName, new AppSetting(app).getIconPack());
    }

    @Test
    public void errorStatusEndsInOnFail() throws Exception {
        TestSupport.useCatalogue();
        // The callback runs off the test thread, so the outcome is held in an AtomicReference that
        // is visible to the polling loop.
        AtomicReference<String> outcome = new AtomicReference<>();
        // The catalogue serves no such path. The error status must reach onFail, and onSuccess
        // records its result so that an unexpected success shows what came back.
        new RequestUtil().request(Constant.domain + "launcher/missing.php", new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String result) {
                outcome.set("success " + result);
            }

            @Override
            public void onFail() {
                outcome.set("fail");
            }
        });
        TestSupport.idleUntil(() -> outcome.get() != null);
        assertEquals("fail", outcome.get());
    }

    @Test
    public void appliedScreenStoresPackAndListsRecommended() throws Exception {
        TestSupport.useCatalogue();
        ApplyThemesActivity applied = TestSupport.start(new Intent(app, ApplyThemesActivity.class)
                .putExtra("package", "com.example.theme.neon"));
        // The package extra is stored as soon as the screen starts, before any button is clicked.
        assertEquals("com.example.theme.neon", new AppSetting(app).getIconPack());
        RecyclerView list = applied.findViewById(R.id.rcRecommend);
        TestSupport.idleUntil(() -> TestSupport.findAll(list, R.id.tvTitle).size() == 2);
        assertEquals(Arrays.asList("Aurora", "Desert Sand"), texts(list, R.id.tvTitle));
        assertEquals(Arrays.asList("Free", "3$"), texts(list, R.id.tvPrice));

        applied.findViewById(R.id.btnClose).performClick();
        assertTrue(applied.isFinishing());
    }
}
