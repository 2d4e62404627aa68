/*
 * Robolectric tests that walk the video wallpaper flow from the store grid through a category list
 * to the preview screen. They then check the side paths: a cancelled download, a list opened
 * without an id, the live wallpaper engine and the banner ad container. The flow tests hand each
 * screen's started intent to the next start, so the extras checked on one screen are exactly what
 * the next screen receives. The helper cell finds list items inside R.id.rcFree and is also called
 * only to wait until that grid has children. Video files are deleted before a preview starts, so
 * its button begins in the download state.
 */
package usa.titan.launcher.videowall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.smartlauncher.corp.zola.launcher.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import usa.titan.launcher.TestSupport;
import usa.titan.launcher.dragon.activity.PreviewVideoWallpaperActivity;
import usa.titan.launcher.dragon.activity.VideoWallListActivity;
import usa.titan.launcher.dragon.helper.Constant;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperTest {
    /**
     * Context for every intent built here and for the WallpaperManager whose shadow is inspected.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the parent of the index-th R.id.imgBanner in the grid, so clicks land on the whole
     * item rather than the image; an index past the filled items throws from List.get.
     */
    private static View cell(Activity screen, int index) throws Exception {
        ViewGroup grid = screen.findViewById(R.id.rcFree);
        // Checked before searching, because findAll on an empty grid would leave nothing for
        // get(index).
        TestSupport.idleUntil(() -> grid.getChildCount() > 0);
        List<View> cells = TestSupport.findAll(grid, R.id.imgBanner);
        return (View) cells.get(index).getParent();
    }

    @Test
    public void storeDownloadsAndSetsVideoWallpaper() throws Exception {
        TestSupport.useCatalogue();
        VideoWallpaperActivity store = TestSupport.start(new Intent(app, VideoWallpaperActivity.class));
        // Called only for its wait, so the titles below are read from a filled grid.
        cell(store, 0);
        List<View> titles = TestSupport.findAll(store.findViewById(R.id.rcFree), R.id.tvTitle);
        assertEquals("Sea", ((TextView) titles.get(0)).getText().toString());
        assertEquals("Sky", ((TextView) titles.get(1)).getText().toString());
        cell(store, 0).performClick();
        Intent toList = TestSupport.nextStarted();
        // The store hands its category to the list screen through the "id" and "title" extras;
        // listWithoutIdCloses shows that the list finishes when "id" is missing.
        assertEquals("1", toList.getStringExtra("id"));
        assertEquals("Sea", toList.getStringExtra("title"));

        VideoWallListActivity list = TestSupport.start(toList);
        cell(list, 0);
        assertEquals(2, TestSupport.findAll(list.findViewById(R.id.rcFree), R.id.imgBanner).size());
        cell(list, 0).performClick();
        Intent toPreview = TestSupport.nextStarted();
        File video = new File(Constant.path_videowall + "101.mp4");
        File copy = new File(Constant.path_videowalldata + "videowall.mp4");
        // Without these deletes, a file left by an earlier run would make the button start as "Set
        // Wallpaper", and the first click would set the wallpaper instead of downloading.
        video.delete();
        copy.delete();
        PreviewVideoWallpaperActivity preview = TestSupport.start(toPreview);
        Button button = preview.findViewById(R.id.btnDownload);
        button.performClick();
        // The label change to "Set Wallpaper" marks a finished download; a non-empty file proves
        // bytes were written.
        TestSupport.idleUntil(() -> "Set Wallpaper".contentEquals(button.getText()));
        assertTrue(video.length() > 0);

        // The same button now runs the set-wallpaper path.
        button.performClick();
        // Runs main-looper tasks due within 200 ms before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Waiting...", ShadowToast.getTextOfLatestToast());
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals; polling stops at the first non-null started intent.
        Intent[] picker = new Intent[1];
        TestSupport.idleUntil(() -> (picker[0] = TestSupport.nextStarted()) != null);
        // The copy must match the download in size; liveWallpaperLoopsCopiedVideo has the engine
        // play this same copied path.
        assertEquals(video.length(), copy.length());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker[0].getAction());
        assertEquals(new ComponentName(app, VideoLiveWallpaper.class),
                picker[0].getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Besides setting a static bitmap and opening the live wallpaper picker for
        // VideoLiveWallpaper, the preview must finish itself.
        assertTrue(preview.isFinishing());

        // Restarting with the same intent shows that the state comes from the file now on disk:
        // the button starts as "Set Wallpaper".
        Button again = TestSupport.<PreviewVideoWallpaperActivity>start(toPreview).findViewById(R.id.btnDownload);
        assertEquals("Set Wallpaper", again.getText().toString());
    }

    @Test
    public void watchVideoTriesAdsBeforeDownload() throws Exception {
        TestSupport.useCatalogue();
        VideoWallListActivity list = TestSupport.start(new Intent(app, VideoWallListActivity.class)
                .putExtra("id", "2").putExtra("title", "Sky"));
        // Index 1 is the item whose preview intent carries watch "1", unlike the first item used
        // above.
        cell(list, 1).performClick();
        Intent toPreview = TestSupport.nextStarted();
        assertEquals("1", toPreview.getStringExtra("watch"));
        File video = new File(Constant.path_videowall + "202.mp4");
        video.delete();
        PreviewVideoWallpaperActivity preview = TestSupport.start(toPreview);
        // Captured before the click, so assertNotSame below proves that the click opened a new
        // dialog rather than reusing whatever the preview already showed.
        Dialog buffering = ShadowDialog.getLatestDialog();
        Button button = preview.findViewById(R.id.btnDownload);
        button.performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
        assertNotSame(buffering, waiting);
        TestSupport.idleUntil(() -> "Set Wallpaper".contentEquals(button.getText()));
        assertTrue(video.length() > 0);
        // With the ad stubs posting only failures, the download must still finish and must close
        // the waiting dialog.
        assertFalse(waiting.isShowing());
    }

    @Test
    public void cancelledDownloadLeavesDownloadButton() throws Exception {
        TestSupport.useCatalogue();
        new File(Constant.path_videowall + "201.mp4").delete();
        // The id 201 names the file deleted above; the link's /files/ path is one that
        // CatalogueServer maps to its files folder.
        PreviewVideoWallpaperActivity preview = TestSupport.start(new Intent(app, PreviewVideoWallpaperActivity.class)
                .putExtra("id", "201").putExtra("preview", "https://service.example/files/clouds.mp4")
                .putExtra("link", "https://service.example/files/clouds.mp4").putExtra("watch", "0"));
        Button button = preview.findViewById(R.id.btnDownload);
        button.performClick();
        // The newest dialog is the one opened by the download click; its cancel button stops the
        // download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // Re-enabling the button marks the end of the cancel handling; only then is the label
        // read.
        TestSupport.idleUntil(button::isEnabled);
        assertEquals("Download", button.getText().toString());
    }

    @Test
    public void listWithoutIdCloses() throws Exception {
        // With no "id" extra, the list screen is already finishing right after start.
        assertTrue(TestSupport.start(new Intent(app, VideoWallListActivity.class)).isFinishing());
    }

    @Test
    public void liveWallpaperLoopsCopiedVideo() throws Exception {
        String path = Constant.path_videowalldata + "videowall.mp4";
        // Gives the shadow player a 5000 ms clip with no preparation delay at the copied path, so
        // the engine can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the player the engine creates, which the test cannot otherwise reach.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        WallpaperService.Engine engine = Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        // A fake holder lets the engine react to surface creation without a real surface.
        engine.onSurfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder());
        ShadowMediaPlayer shadow = shadowOf(player[0]);
        assertEquals(DataSource.toDataSource(path), shadow.getDataSource());
        assertTrue(player[0].isPlaying());
        assertTrue(player[0].isLooping());
        // Hiding the wallpaper must pause the player, not stop or release it.
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
    }

    @Test
    public void bannerFallsBackToAdmob() throws Exception {
        View screen = LayoutInflater.from(app).inflate(R.layout.activity_wallpaper, null);
        ViewGroup container = (ViewGroup) TestSupport.findAll(screen, R.id.native_ad_container).get(0);
        // The container is empty right after inflation, so the ad view must be added later by
        // tasks posted to the main looper.
        assertEquals(0, container.getChildCount());
        // Idling runs those posted tasks, including the stub ad loads' failure callbacks;
        // afterwards exactly one AdView must fill the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
