/*
 * Tests for the hub screen, the relax sound list and the sound player, the coming-soon screen and
 * CheckInstall. The hub test checks which entries only toast and which one opens the relax list,
 * then checks that every list row and every shortcut opens PreviewRelaxActivity with the expected
 * url, title and urlconver extras. The player test registers media info with ShadowMediaPlayer,
 * captures the created MediaPlayer and advances the main looper clock to drive the countdown.
 */
package usa.titan.launcher.dragon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smartlauncher.corp.zola.launcher.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import usa.titan.launcher.TestSupport;
import usa.titan.launcher.dragon.utils.CheckInstall;

@RunWith(RobolectricTestRunner.class)
public class UniverseTest {
    /**
     * Every sound and cover URL expected by these tests is this base followed by a file name.
     */
    private static final String RELAX = "https://api.example/relax/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void universeLeadsToRelaxSounds() throws Exception {
        TestSupport.useCatalogue();
        ZolaUniverseActivity universe = TestSupport.start(new Intent(app, ZolaUniverseActivity.class));
        for (int entry : new int[] {R.id.btnNightShirt, R.id.btnWeather}) {
            // Resetting before each click ensures that the toast checked came from that click and
            // not from the one before.
            ShadowToast.reset();
            universe.findViewById(entry).performClick();
            assertEquals("Comming soon !", ShadowToast.getTextOfLatestToast());
        }
        // Neither toasting entry may start an activity.
        assertNull(TestSupport.nextStarted());
        universe.findViewById(R.id.btnRelax).performClick();
        TimeToRelaxActivity relax = TestSupport.start(TestSupport.nextStarted());

        ViewGroup sounds = relax.findViewById(R.id.rcData);
        TestSupport.idleUntil(() -> sounds.getChildCount() > 0);
        List<View> titles = TestSupport.findAll(sounds, R.id.tvTitle);
        assertEquals("Forest Birds", ((TextView) titles.get(0)).getText().toString());
        assertEquals("Ocean Calm", ((TextView) titles.get(1)).getText().toString());
        ((View) titles.get(1).getParent()).performClick();
        assertPreview(TestSupport.nextStarted(), "ocean_calm.mp3", "Ocean Calm", RELAX + "ocean_calm.jpg");

        // Parallel arrays indexed together: shortcut i must open sound[i] with title[i] and
        // cover[i], and the Meditation shortcut carries an empty cover.
        int[] shortcuts = {R.id.btnGoRelax, R.id.btnGoSleep, R.id.btnMorning, R.id.btnRelax};
        String[] sound = {"meditation.mp3", "sleep.mp3", "morning.mp3", "relax.mp3"};
        String[] title = {"Meditation", "Time to sleep", "Morning Relax", "Time to relax"};
        String[] cover = {"", RELAX + "sleep.jpg", RELAX + "morning.png", RELAX + "relax.jpg"};
        for (int i = 0; i < shortcuts.length; i++) {
            relax.findViewById(shortcuts[i]).performClick();
            assertPreview(TestSupport.nextStarted(), sound[i], title[i], cover[i]);
        }
    }

    /**
     * Checks the target class and the three extras that a relax preview is opened with.
     */
    private static void assertPreview(Intent intent, String sound, String title, String cover) {
        assertEquals(PreviewRelaxActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(RELAX + sound, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(cover, intent.getStringExtra("urlconver"));
    }

    @Test
    public void relaxSoundPlaysWithCountdown() throws Exception {
        TestSupport.useCatalogue();
        TimeToRelaxActivity relax = TestSupport.start(new Intent(app, TimeToRelaxActivity.class));
        relax.findViewById(R.id.btnGoSleep).performClick();
        // Registered before the preview starts so that its player finds a duration of 2400000 ms,
        // and a zero preparation delay, for this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RELAX + "sleep.mp3"),
                new ShadowMediaPlayer.MediaInfo(2400000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The preview creates its own MediaPlayer, so the create listener is the only way the test
        // gets hold of it.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        PreviewRelaxActivity preview = TestSupport.start(TestSupport.nextStarted());
        assertEquals("Time to sleep", ((TextView) preview.findViewById(R.id.tvTitle)).getText().toString());
        View play = preview.findViewById(R.id.btnPlay);
        TextView time = preview.findViewById(R.id.tvTime);
        // A click listener on play marks the end of the preview's setup, after which the player
        // must be playing in a loop from the sleep URL.
        TestSupport.idleUntil(play::hasOnClickListeners);
        assertTrue(player[0].isPlaying());
        assertTrue(player[0].isLooping());
        assertEquals(DataSource.toDataSource(RELAX + "sleep.mp3"), shadowOf(player[0]).getDataSource());

        // The display reads 29:58 after two seconds, two seconds below 30:00. Pausing stops both
        // the player and the countdown, so two more seconds leave 29:58, and one second after
        // resuming it shows 29:57.
        idleSeconds(2);
        assertEquals("29:58", time.getText().toString());
        play.performClick();
        assertFalse(player[0].isPlaying());
        idleSeconds(2);
        assertEquals("29:58", time.getText().toString());
        play.performClick();
        assertTrue(player[0].isPlaying());
        idleSeconds(1);
        assertEquals("29:57", time.getText().toString());

        // 1900 seconds is more than the 1797 seconds left at 29:57, so the countdown reaches 00:00
        // and the player has stopped.
        idleSeconds(1900);
        assertEquals("00:00", time.getText().toString());
        assertFalse(player[0].isPlaying());
    }

    /**
     * Advancing the main looper's clock runs the delayed posts that tick the countdown, without
     * real waiting.
     */
    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void commingSoonToastsAndCloses() throws Exception {
        // The screen toasts and finishes during start, with no user action.
        CommingSoonActivity screen = TestSupport.start(new Intent(app, CommingSoonActivity.class));
        assertEquals("Comming soon !", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checkInstallFindsInstalledPackagesOnly() {
        // The app's own package counts as installed, while the ocean theme was never added to the
        // package manager in this test.
        assertTrue(CheckInstall.isPackageInstalled(app.getPackageName(), app.getPackageManager()));
        assertFalse(CheckInstall.isPackageInstalled("com.example.theme.ocean", app.getPackageManager()));
    }
}
