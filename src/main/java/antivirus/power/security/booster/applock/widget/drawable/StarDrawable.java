package antivirus.power.security.booster.applock.widget.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The sparkle beside a rating star: four short rays that grow out from the centre and fade once
 * start() is called.
 */
public class StarDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress;

    public StarDrawable() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
        progress = 0f;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (progress <= 0f) {
            return;
        }
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        paint.setStrokeWidth(radius / 6f);
        paint.setAlpha((int) (255 * (1f - progress)));
        float inner = radius * progress * 0.4f;
        float outer = radius * progress;
        canvas.drawLine(cx, cy - inner, cx, cy - outer, paint);
        canvas.drawLine(cx, cy + inner, cx, cy + outer, paint);
        canvas.drawLine(cx - inner, cy, cx - outer, cy, paint);
        canvas.drawLine(cx + inner, cy, cx + outer, cy, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
