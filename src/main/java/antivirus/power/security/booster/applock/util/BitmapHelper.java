/*
 * Turns drawables and text into bitmaps and writes bitmaps to files. saveDrawable passes
 * drawableToBitmap's result to saveBitmap, which fixes PNG at quality 100 and hands off to
 * saveBitmapWithFormat. Write errors are printed and posted to the crash reporter rather than
 * thrown, so callers get no signal of success or failure.
 */
package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {

    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output.
     */
    public static void saveBitmap(Bitmap src, File file) {
        saveBitmapWithFormat(src, file, COMPRESS_FORMAT, 100);
    }

    /**
     * A null drawable yields a null bitmap, which saveBitmapWithFormat rejects before opening the
     * stream, so no file is created or truncated.
     */
    public static void saveDrawable(Drawable drawable, File file) {
        saveBitmap(drawableToBitmap(drawable), file);
    }

    public static void saveBitmapWithFormat(final Bitmap src, final File file,
                                            Bitmap.CompressFormat format, int quality) {
        if (src == null || src.isRecycled()) {
            return;
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            src.compress(format, quality, os);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } finally {
            // os stays null when the FileOutputStream constructor throws, for example when the
            // parent directory is missing, so there is then nothing to flush or close.
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }

            }
        }
    }

    /**
     * Needs a positive intrinsic width and height, because Bitmap.createBitmap throws for sizes of
     * zero or less. Opaque drawables get RGB_565 at two bytes per pixel, and others get ARGB_8888
     * so alpha is kept.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Changes the caller's drawable bounds to its intrinsic size as a side effect, so the
        // whole drawable fills the bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap createTextBitmap(Context ctx, final String txt, int w, int h, int textColor, int textSize) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            Rect bounds = new Rect();
            paint.getTextBounds(txt, 0, txt.length(), bounds);
            // Centers the text measured by getTextBounds, shifted 10 px left, with y as the
            // baseline. Example: w=100, h=50 and bounds 40x20 give x=(100-40)/2-10=20 and
            // y=(50+20)/2=35.
            int x = (bitmap.getWidth() - bounds.width()) / 2 - 10;
            int y = (bitmap.getHeight() + bounds.height()) / 2;
            canvas.drawText(txt, x, y, paint);
            return bitmap;
        }catch (Exception e){}
        return null;
    }
}
