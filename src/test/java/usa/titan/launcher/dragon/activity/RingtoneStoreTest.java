/*
 * Robolectric tests that walk the ringtone store from the category list, through a category's
 * ringtone list, to the preview screen, and check the preview button's image, the mp3 written
 * under Constant.path_ring and the system default ringtone and alarm URIs.
 * TestSupport.useCatalogue supplies the store data, each click's started intent is taken from
 * TestSupport.nextStarted and then started, and background work is awaited with idleUntil. The
 * files written are shared between tests through that fixed path, so they are deleted after each
 * test. One test installs a RingtoneManager shadow that refuses to change the default ringtone.
 */
package usa.titan.launcher.dragon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import usa.titan.launcher.TestSupport;
import usa.titan.launcher.dragon.adapter.RingListAdapter;
import usa.titan.launcher.dragon.helper.Constant;
import usa.titan.launcher.dragon.model.RingModel;

@RunWith(RobolectricTestRunner.class)
public class RingtoneStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Implements(RingtoneManager.class)
    public static class RefusingRingtoneManager {
        @Implementation
        protected static void setActualDefaultRingtoneUri(Context context, int type, Uri uri) {
            throw new SecurityException("WRITE_SETTINGS");
        }
    }

    /**
     * The preview opens in the set state when the mp3 already exists
     * (refusedWriteAsksForPermission creates one on purpose), so a file left behind here would
     * change the starting button image of the other tests.
     */
    @After
    public void deleteRingtones() {
        c_2.resetForTest();
        new File(Constant.path_ring + "rain_drops.mp3").delete();
        new File(Constant.path_ring + "ocean_waves.mp3").delete();
    }

    /**
     * Only RecyclerView children that have been bound can be found, so the size of this list tells
     * a test how many rows have loaded.
     */
    private static List<View> rows(Activity screen, int id) {
        return TestSupport.findAll(screen.findViewById(R.id.rcFree), id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The drawable's source resource id, read through its Robolectric shadow, is how the tests
     * tell the download, buy and set states of the one button apart.
     */
    private static int image(Activity preview) {
        return shadowOf(((ImageView) preview.findViewById(R.id.purchaseButton)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicking the button on a downloaded ringtone opens a dialog, and choice is the id of the
     * option clicked in the most recent dialog.
     */
    private static void choose(Activity preview, int choice) {
        preview.findViewById(R.id.purchaseButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    /**
     * Returns the started intent without starting the preview, so a caller can prepare state such
     * as a file on disk before the screen is created; row 0 is the free ringtone and row 1 the
     * paid one.
     */
    private Intent ringtoneOfNature(int row) throws Exception {
        TestSupport.useCatalogue();
        ListRingtonesActivity list = TestSupport.start(new Intent(app, ListRingtonesActivity.class)
                .putExtra("id", "1").putExtra("title", "Nature"));
        TestSupport.idleUntil(() -> rows(list, R.id.tvPrice).size() == 2);
        ((View) rows(list, R.id.tvPrice).get(row).getParent()).performClick();
        return TestSupport.nextStarted();
    }

    @Test
    public void freeRingtoneDownloadsAndSets() throws Exception {
        TestSupport.useCatalogue();
        RingtonesActivity store = TestSupport.start(new Intent(app, RingtonesActivity.class));
        TestSupport.idleUntil(() -> rows(store, R.id.tvTitle).size() == 2);
        assertEquals("Nature", text(rows(store, R.id.tvTitle).get(0)));
        assertEquals("Classic", text(rows(store, R.id.tvTitle).get(1)));

        ((View) rows(store, R.id.tvTitle).get(0).getParent()).performClick();
        ListRingtonesActivity list = TestSupport.start(TestSupport.nextStarted());
        TestSupport.idleUntil(() -> rows(list, R.id.tvPrice).size() == 2);
        assertEquals("free", text(rows(list, R.id.tvPrice).get(0)));
        assertEquals("Sale 1$", text(rows(list, R.id.tvPrice).get(1)));

        ((View) rows(list, R.id.tvPrice).get(0).getParent()).performClick();
        PreviewRingtones preview = TestSupport.start(TestSupport.nextStarted());
        // Before the download the button shows the download icon, and once the file is saved it
        // changes to ic_set_ring, which the wait below polls for.
        assertEquals(R.drawable.ic_download_white_1, image(preview));
        preview.findViewById(R.id.purchaseButton).performClick();
        TestSupport.idleUntil(() -> image(preview) == R.drawable.ic_set_ring);
        File file = new File(Constant.path_ring + "rain_drops.mp3");
        assertTrue(file.exists());

        // The toast is checked after the ringtone choice only. The alarm choice is checked through
        // the system setting, and both types must end up pointing at the same file URI.
        choose(preview, R.id.btnRing);
        assertEquals("Set successfuly !", ShadowToast.getTextOfLatestToast());
        choose(preview, R.id.btnAlarm);
        Uri uri = Uri.fromFile(file);
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void cancelledDownloadReportsNothing() throws Exception {
        PreviewRingtones preview = TestSupport.start(ringtoneOfNature(0));
        preview.findViewById(R.id.purchaseButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // Waits until the most recent wake lock is released before checking the button, which must
        // still show the download icon.
        TestSupport.idleUntil(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(R.drawable.ic_download_white_1, image(preview));
    }

    @Test
    public void recycledRowWithoutPriceOpensItsOwnRingtone() {
        RingModel sale = new RingModel();
        sale.setId("12");
        sale.setPrice("Sale 1$");
        RingModel unpriced = new RingModel();
        unpriced.setId("13");
        RingListAdapter adapter = new RingListAdapter(app, new ArrayList<>(Arrays.asList(sale, unpriced)));
        RingListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals("13", TestSupport.nextStarted().getStringExtra("id"));
    }

    @Test
    public void paidRingtoneIsRefusedAndNotDownloaded() throws Exception {
        PreviewRingtones preview = TestSupport.start(ringtoneOfNature(1));
        assertEquals(R.drawable.ic_buy_it, image(preview));
        preview.findViewById(R.id.purchaseButton).performClick();
        // A refused purchase only shows up as this AppEvents log entry, so the test polls the log
        // before checking that no file was written and that the buy icon remains.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("AppEvents").stream()
                .anyMatch(log -> log.msg.equals("Buy Ocean Waves Error")));
        assertFalse(new File(Constant.path_ring + "ocean_waves.mp3").exists());
        assertEquals(R.drawable.ic_buy_it, image(preview));
    }

    @Test
    public void boughtRingtoneDownloads() throws Exception {
        c_2.markPurchasedForTest("ring_waves_1");
        PreviewRingtones preview = TestSupport.start(ringtoneOfNature(1));
        // Unlike paidRingtoneIsRefusedAndNotDownloaded, the paid row opens here with the download
        // icon, and the click completes a real download of ocean_waves.mp3.
        assertEquals(R.drawable.ic_download_white_1, image(preview));
        preview.findViewById(R.id.purchaseButton).performClick();
        TestSupport.idleUntil(() -> image(preview) == R.drawable.ic_set_ring);
        assertTrue(new File(Constant.path_ring + "ocean_waves.mp3").exists());
    }

    @Test
    @Config(shadows = RefusingRingtoneManager.class)
    public void refusedWriteAsksForPermission() throws Exception {
        // The list is walked before the file exists, and the empty file is created before the
        // preview starts, so the preview opens straight into the set state; mkdirs is needed
        // because nothing has created the ringtone directory yet in this test.
        Intent open = ringtoneOfNature(0);
        File file = new File(Constant.path_ring + "rain_drops.mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        PreviewRingtones preview = TestSupport.start(open);
        assertEquals(R.drawable.ic_set_ring, image(preview));
        choose(preview, R.id.btnRing);
        // With the write refused by the shadow, the screen asks for permission instead of
        // reporting success.
        assertEquals("Need allow permission", ShadowToast.getTextOfLatestToast());
    }
}
