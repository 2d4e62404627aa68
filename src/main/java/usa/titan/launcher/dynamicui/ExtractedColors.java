package usa.titan.launcher.dynamicui;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

/**
 * Colours taken from the wallpaper: the whole of it, the hotseat, the status bar and the
 * navigation bar, each the dominant colour of its palette.
 */
public class ExtractedColors {
    public static final int DEFAULT_COLOR = Color.DKGRAY;
    private static final int WALLPAPER = 0, HOTSEAT = 1, STATUS_BAR = 2, NAVIGATION_BAR = 3;

    private int[] colors = {DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR, DEFAULT_COLOR};

    private void set(int index, Palette palette) {
        colors[index] = palette == null ? DEFAULT_COLOR : palette.getDominantColor(DEFAULT_COLOR);
    }

    public void updatePalette(Palette palette) {
        set(WALLPAPER, palette);
    }

    public void updateHotseatPalette(Palette palette) {
        set(HOTSEAT, palette);
    }

    public void updateStatusBarPalette(Palette palette) {
        set(STATUS_BAR, palette);
    }

    public void updateNavigationBarPalette(Palette palette) {
        set(NAVIGATION_BAR, palette);
    }

    /**
     * The four colours as comma-separated ints, in the order above.
     */
    public String encodeAsString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < colors.length; i++) {
            sb.append(i == 0 ? "" : ",").append(colors[i]);
        }
        return sb.toString();
    }
}
