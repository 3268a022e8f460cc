package com.solvaria.screen;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class WallpaperBlur {

    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    /**
     * The current wallpaper, shrunk and box-blurred, for the lock screen's background; null when
     * the system gives no wallpaper drawable.
     */
    public static Bitmap getBlurredWallpaper(WallpaperManager manager) {
        Drawable wallpaper = manager.getDrawable();
        if (wallpaper == null) {
            return null;
        }
        int width = Math.max(1, wallpaper.getIntrinsicWidth() / SCALE);
        int height = Math.max(1, wallpaper.getIntrinsicHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        wallpaper.setBounds(0, 0, width, height);
        wallpaper.draw(canvas);

        int[] in = new int[width * height];
        int[] out = new int[width * height];
        small.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = Math.min(width - 1, Math.max(0, x + dx));
                        int c = in[yy * width + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        small.setPixels(out, 0, width, 0, 0, width, height);
        return small;
    }
}
