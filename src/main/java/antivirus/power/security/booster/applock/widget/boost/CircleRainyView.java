package antivirus.power.security.booster.applock.widget.boost;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Streaks of "rain" falling through a circle behind the boost rocket: startRain(duration) starts
 * them, each streak crossing the circle in the given time; start() uses a default time;
 * stopRain() stops and clears them.
 */
public class CircleRainyView extends View {

    private static final int DROPS = 12;
    private static final int DEFAULT_DURATION = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final float[] dropX = new float[DROPS];
    private final float[] dropOffset = new float[DROPS];
    private ValueAnimator rainAnimator;
    private float progress;

    public CircleRainyView(Context context) {
        this(context, null);
    }

    public CircleRainyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
        Random random = new Random();
        for (int i = 0; i < DROPS; i++) {
            dropX[i] = random.nextFloat();
            dropOffset[i] = random.nextFloat();
        }
    }

    public void start() {
        startRain(DEFAULT_DURATION);
    }

    public void startRain(int duration) {
        stopRain();
        rainAnimator = ValueAnimator.ofFloat(0f, 1f);
        rainAnimator.setDuration(duration);
        rainAnimator.setInterpolator(new LinearInterpolator());
        rainAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rainAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        rainAnimator.start();
    }

    public void stopRain() {
        if (rainAnimator != null) {
            rainAnimator.cancel();
            rainAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rainAnimator == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        float length = h / 6f;
        for (int i = 0; i < DROPS; i++) {
            float y = ((progress + dropOffset[i]) % 1f) * (h + length) - length;
            float x = dropX[i] * w;
            canvas.drawLine(x, y, x, y + length, paint);
        }
        canvas.restore();
    }
}
