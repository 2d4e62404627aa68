/*
 * Robolectric tests of the wallpaper store. One follows a category to its image list and then to a
 * preview whose button sets the system wallpaper, and the other checks that the image list closes
 * when started without a category. Rows are found by id inside rcFree, and each click's started
 * intent is read from TestSupport.nextStarted before that screen is started.
 */
package usa.titan.launcher.dragon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import usa.titan.launcher.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Finds the views with this id among the bound rows of rcFree.
     */
    private static List<View> rows(Activity screen, int id) {
        return TestSupport.findAll(screen.findViewById(R.id.rcFree), id);
    }

    @Test
    public void categoryImageBecomesWallpaper() throws Exception {
        TestSupport.useCatalogue();
        WallpaperActivity store = TestSupport.start(new Intent(app, WallpaperActivity.class));
        TestSupport.idleUntil(() -> rows(store, R.id.tvTitle).size() == 2);
        List<View> titles = rows(store, R.id.tvTitle);
        assertEquals("Nature", ((TextView) titles.get(0)).getText().toString());
        assertEquals("Abstract", ((TextView) titles.get(1)).getText().toString());

        ((View) titles.get(0).getParent()).performClick();
        Intent open = TestSupport.nextStarted();
        // The category row passes its id to the list screen, which also shows the category title.
        assertEquals("1", open.getStringExtra("id"));
        ListWallActivity list = TestSupport.start(open);
        assertEquals("Nature", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        // Waits until both banner images have a drawable, not just until both rows exist, so the
        // click below targets a fully loaded row.
        TestSupport.idleUntil(() -> rows(list, R.id.imgBanner).size() == 2 && rows(list, R.id.imgBanner)
                .stream().allMatch(v -> ((ImageView) v).getDrawable() != null));

        ((View) rows(list, R.id.imgBanner).get(0).getParent()).performClick();
        open = TestSupport.nextStarted();
        // The preview receives the image URL of the first banner as its cover extra.
        assertEquals("https://service.example/files/wall_lake.png", open.getStringExtra("cover"));
        PreviewWallpaperActivity preview = TestSupport.start(open);
        preview.findViewById(R.id.btnSetWall).performClick();
        // The success toast marks the end of the background set, after which the shadow
        // WallpaperManager must hold a bitmap for the system wallpaper.
        TestSupport.idleUntil(() -> "Set Wallpaper success".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void listWithoutCategoryCloses() throws Exception {
        // Without an id extra the list screen finishes during start.
        assertTrue(TestSupport.start(new Intent(app, ListWallActivity.class)).isFinishing());
    }
}
