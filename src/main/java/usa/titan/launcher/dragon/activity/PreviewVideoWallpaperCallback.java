/*
 * Callback given to setWall after the video is copied: on success it logs the video id and calls
 * VideoLiveWallpaper.setToWallPaper, and on failure it does nothing.
 */
package usa.titan.launcher.dragon.activity;

import usa.titan.launcher.dragon.utils.LogX;
import usa.titan.launcher.videowall.VideoLiveWallpaper;

class PreviewVideoWallpaperCallback implements PreviewWallpaperActivity.WallpaperCallback {
    final PreviewVideoWallpaperActivity activity;

    PreviewVideoWallpaperCallback(PreviewVideoWallpaperActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        new LogX(activity.getApplicationContext()).NewEvent("Set Video Wall " + activity.id.toString());
        VideoLiveWallpaper.setToWallPaper(activity.getApplicationContext());
    }

    public void onFail() {
    }
}
