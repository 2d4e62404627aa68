/*
 * Extracts color palettes from the current wallpaper on the IntentService worker thread and stores
 * them through a content provider call. For a live wallpaper it uses the wallpaper's thumbnail;
 * otherwise it uses the static wallpaper drawable. generatePaletteFromWallpaper builds four
 * palettes, for the whole image, its bottom half, a top strip the height of the status bar and a
 * bottom strip the height of the navigation bar, and stores them in ExtractedColors. The colors
 * are encoded as a string and sent with the wallpaper id to the launcher settings provider.
 */
package usa.titan.launcher.dynamicui;

import android.app.IntentService;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.graphics.Palette;

import com.smartlauncher.corp.zola.launcher.R;

import usa.titan.launcher.LauncherSettings;

public class ColorExtractionService extends IntentService {

    public ColorExtractionService() {
        // IntentService uses this name for its worker thread and handles queued intents one at a
        // time.
        super("ColorExtractionService");
    }

    private void generatePaletteFromWallpaper(Bitmap wallpaperBitmap, ExtractedColors wallpaperColors) {
        // Generate a palette from the entire bitmap
        Palette systemPalette = Palette.from(wallpaperBitmap).generate();
        wallpaperColors.updatePalette(systemPalette);

        // Half the bitmap height, truncated; for a 1920 px tall bitmap this is 960, so the hotseat
        // region spans rows 960 to 1920.
        int maxHotseatSize = (int) (wallpaperBitmap.getHeight() * 0.5f);

        // Generate a palette from the bottom half to get the colors for the hotseat
        Palette hotseatPalette = Palette.from(wallpaperBitmap)
                .setRegion(0, maxHotseatSize, wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight()).clearFilters().generate();
        // The region passes call clearFilters, so they keep colors that Palette's default filter
        // would drop as near black or near white; the full-image pass keeps that filter.
        wallpaperColors.updateHotseatPalette(hotseatPalette);

        // Generate a palette from the status bar color
        int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        // The top strip is status_bar_height pixels tall; at 72 px it covers rows 0 to 72 across
        // the full width.
        Palette statusBarPalette = Palette.from(wallpaperBitmap)
                .setRegion(0, 0, wallpaperBitmap.getWidth(), statusBarHeight).clearFilters().generate();
        wallpaperColors.updateStatusBarPalette(statusBarPalette);

        // Generate a palette from the nav bar color
        int navBarHeight = getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
        // The bottom strip is navigation_bar_height pixels tall; with a 1920 px bitmap and a 144
        // px bar it spans rows 1776 to 1920.
        Palette navBarPalette = Palette.from(wallpaperBitmap)
                .setRegion(0, wallpaperBitmap.getHeight() - navBarHeight,
                        wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight())
                .clearFilters().generate();
        wallpaperColors.updateNavigationBarPalette(navBarPalette);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // The id is read before extraction, so the stored id is the one current when handling
        // began.
        int wallpaperId = ExtractionUtils.getWallpaperId(wallpaperManager);

        ExtractedColors wallpaperColors = new ExtractedColors();
        PackageManager packageManager = getApplicationContext().getPackageManager();

        // Generate a palette from the wallpaper bitmap
        if (wallpaperManager.getWallpaperInfo() != null) {
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            try {
                Drawable thumbnail = wallpaperInfo.loadThumbnail(packageManager);
                // A null thumbnail makes getBitmap throw a NullPointerException, which the catch
                // below handles.
                Bitmap wallpaperBitmap = ((BitmapDrawable) thumbnail).getBitmap();
                generatePaletteFromWallpaper(wallpaperBitmap, wallpaperColors);
            } catch (NullPointerException e) {
                // Only the full and hotseat palettes are cleared here; the status bar and
                // navigation bar palettes are left as they were.
                wallpaperColors.updatePalette(null);
                wallpaperColors.updateHotseatPalette(null);
            }

        } else {
            // For a static wallpaper the drawable is cast to BitmapDrawable so its bitmap can be
            // sampled.
            BitmapDrawable wallpaperDrawable = ((BitmapDrawable) wallpaperManager.getDrawable());
            Bitmap wallpaperBitmap = wallpaperDrawable.getBitmap();
            generatePaletteFromWallpaper(wallpaperBitmap, wallpaperColors);
        }

        // Send the result back through a content provider call
        String wallpaperColorsString = wallpaperColors.encodeAsString();
        Bundle extras = new Bundle();
        extras.putInt("extra_wallpaperId", wallpaperId);
        extras.putString("extra_extractedColors", wallpaperColorsString);
        ContentResolver contentResolver = getContentResolver();
        // The provider method name selects the settings update on the provider side; the returned
        // Bundle is not used.
        contentResolver.call(LauncherSettings.Settings.CONTENT_URI, "set_extracted_colors_and_wallpaper_id_setting",
                null, extras);
    }
}
