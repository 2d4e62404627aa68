// Stand-in for the support library's Palette, under the shortened names the app uses. Keeps only
// the dominant colour: the most frequent colour of a region, each channel quantised to 5 bits.
package android.support.v7.d;

import android.graphics.Bitmap;
import android.graphics.Color;

public class b_2 {
    private static final int SAMPLES = 100;

    private final boolean found;
    private final int dominant;

    private b_2(boolean found, int dominant) {
        this.found = found;
        this.dominant = dominant;
    }

    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }

    public int getDominantColor(int defaultColor) {
        return found ? dominant : defaultColor;
    }

    public static class a_2 {
        private final Bitmap bitmap;
        private int left;
        private int top;
        private int right;
        private int bottom;

        a_2(Bitmap bitmap) {
            this.bitmap = bitmap;
            right = bitmap.getWidth();
            bottom = bitmap.getHeight();
        }

        public a_2 a(int left, int top, int right, int bottom) {
            this.left = Math.max(0, left);
            this.top = Math.max(0, top);
            this.right = Math.min(bitmap.getWidth(), right);
            this.bottom = Math.min(bitmap.getHeight(), bottom);
            return this;
        }

        // Clears filters; this stand-in has none.
        public a_2 a() {
            return this;
        }

        public b_2 b() {
            int stepX = Math.max(1, (right - left) / SAMPLES);
            int stepY = Math.max(1, (bottom - top) / SAMPLES);
            int[] counts = new int[1 << 15];
            int best = -1;
            for (int y = top; y < bottom; y += stepY) {
                for (int x = left; x < right; x += stepX) {
                    int c = bitmap.getPixel(x, y);
                    int key = (Color.red(c) >> 3) << 10 | (Color.green(c) >> 3) << 5 | Color.blue(c) >> 3;
                    counts[key]++;
                    if (best < 0 || counts[key] > counts[best]) {
                        best = key;
                    }
                }
            }
            if (best < 0) {
                return new b_2(false, 0);
            }
            return new b_2(true, Color.rgb(expand(best >> 10), expand(best >> 5), expand(best)));
        }

        private static int expand(int q) {
            q &= 31;
            return q << 3 | q >> 2;
        }
    }
}
