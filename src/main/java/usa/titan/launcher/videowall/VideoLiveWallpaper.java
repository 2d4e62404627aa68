/*
 * A WallpaperService whose engine plays videowall.mp4 from Constant.path_videowalldata on the
 * wallpaper surface. Each surface gets its own MediaPlayer, which is created and started in
 * onSurfaceCreated, paused and resumed as visibility changes, and released in onSurfaceDestroyed.
 * setToWallPaper hands the user to the system picker with this component preselected.
 */
package usa.titan.launcher.videowall;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

import usa.titan.launcher.dragon.helper.Constant;

/**
 * Live wallpaper that loops the video PreviewVideoWallpaperActivity copied to videowall.mp4,
 * without sound.
 */
public class VideoLiveWallpaper extends WallpaperService {

    /**
     * Opens the system's live wallpaper picker on this wallpaper.
     */
    public static void setToWallPaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoLiveWallpaper.class));
        // Needed because the context may not be an activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        // Every call builds a new engine with its own player, so engines never share one.
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                mediaPlayer.setDataSource(Constant.path_videowalldata + "videowall.mp4");
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                // prepare() is synchronous and blocks this callback until the file is ready to
                // play.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Null before a surface exists and after it is destroyed.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // Nulling makes later visibility changes no-ops.
                mediaPlayer = null;
            }
        }
    }
}
