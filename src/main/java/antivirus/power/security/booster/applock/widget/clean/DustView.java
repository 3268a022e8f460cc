/*
 * Draws fifteen white dots that fall from the top toward a narrower band near the bottom.
 * startDust posts the setup: createParticles gives each particle its own start, control and end
 * points and a delayed animator, and a repeating ticker invalidates the view every frame. While
 * running, onDraw paints each particle at its current position, with an alpha taken from its
 * fraction. setEndWidth must be called before the posted setup runs, because createParticles reads
 * the band width.
 */
package antivirus.power.security.booster.applock.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import antivirus.power.security.booster.applock.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DustView extends View {
    /**
     * The array has 15 slots, fixed in the constructor. createParticles fills every slot before
     * running becomes true, and onDraw depends on that.
     */
    private BezierPointAnimator[] particles;
    private Paint paint;
    private AnimatorSet particleSet;
    private Random random;
    private int width;
    private int height;
    private boolean running;
    private int endWidth;
    private List<Animator> animators;
    private ValueAnimator tickAnimator;

    public DustView(Context context) {
        this(context, null);
    }

    public DustView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.random = new Random();
        this.particles = new BezierPointAnimator[15];
        this.paint = new Paint();
        // -1 is the ARGB int for opaque white.
        this.paint.setColor(-1);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The setup runs on the UI thread after queued work. running is set last, so onDraw never
     * reads an empty slot.
     */
    public void startDust() {
        post(new Runnable() {
            public void run() {
                DustView.this.createParticles();
                DustView.this.startTicker();
                DustView.this.particleSet.start();
                DustView.this.running = true;
            }
        });
    }

    public void stopDust() {
        if (this.running) {
            this.running = false;
            if (this.particleSet != null && this.particleSet.isRunning()) {
                this.particleSet.cancel();
            }
            if (this.tickAnimator != null && this.tickAnimator.isRunning()) {
                this.tickAnimator.cancel();
            }
        }
    }

    /**
     * The ticker's value is never read. It only forces a redraw each animation frame, repeating
     * every 600 ms until stopDust cancels it.
     */
    private void startTicker() {
        this.tickAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.tickAnimator.setDuration(600);
        this.tickAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.tickAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.tickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                DustView.this.invalidate();
            }
        });
        this.tickAnimator.start();
    }

    private void createParticles() {
        this.animators = new ArrayList();
        this.particleSet = new AnimatorSet();
        // Before layout, the width falls back to the screen width and the height to width/1.35.
        // For example, a width of 1080 gives a height of 800.
        this.width = getWidth() <= 0 ? DisplayUtil.getScreenWidth(getContext()) : getWidth();
        this.height = getHeight() <= 0 ? (int) (((float) this.width) / 1.35f) : getHeight();
        for (int i = 0; i < this.particles.length; i++) {
            // The start x lies in the middle 80% of the width, while end x and control x lie in a
            // centred band endWidth wide. For example, width 1000 and endWidth 300 give a start of
            // 100 to 899 and an end of 350 to 649. nextInt throws when endWidth is 0, so
            // setEndWidth must have run first.
            int startX = ((int) (((float) this.width) * 0.1f)) + this.random.nextInt((int) (((float) this.width) * 0.8f));
            int endX = ((this.width - this.endWidth) / 2) + this.random.nextInt(this.endWidth);
            int controllX = ((this.width - this.endWidth) / 2) + this.random.nextInt(this.endWidth);
            int endY = (int) (((float) this.height) * 0.95f);
            BezierPointAnimator particle = new BezierPointAnimator();
            Point startPoint = new Point(startX, 0);
            Point endPoint = new Point(endX, endY);
            Point contrllPoint = new Point(controllX, (int) (0.9f * ((float) this.height)));
            particle.setControlPoint(contrllPoint);
            particle.setStartPoint(startPoint);
            particle.setEndPoint(endPoint);
            // Each particle starts after up to 1999 ms at random plus 100 ms per index, then moves
            // for 1000 ms. A null animator is skipped, but its particle is still stored and drawn.
            ValueAnimator animator = particle.createAnimator((long) (this.random.nextInt(2000) + (i * 100)), 1000, new LinearInterpolator());
            if (animator != null) {
                this.animators.add(animator);
            }
            this.particles[i] = particle;
        }
        this.particleSet.playTogether(this.animators);
    }

    /**
     * Keeps 60% of the given width. When that result is zero or less, it uses 60% of 47% of the
     * screen width instead. For example, a width of 500 gives 300.
     */
    public void setEndWidth(int endWidth) {
        this.endWidth = (int) (((float) endWidth) * 0.6f);
        this.endWidth = this.endWidth <= 0 ? (int) ((((float) DisplayUtil.getScreenWidth(getContext())) * 0.47f) * 0.6f) : this.endWidth;
    }

    /**
     * Alpha is the particle's fraction scaled to the 0 to 255 range, and the circle's radius comes
     * from getSteps.
     */
    protected void onDraw(Canvas canvas) {
        if (this.running) {
            for (int i = 0; i < this.particles.length; i++) {
                BezierPointAnimator particle = this.particles[i];
                this.paint.setAlpha((int) (particle.getFraction() * 255.0f));
                canvas.drawCircle((float) particle.getCurrentX(), (float) particle.getCurrentY(), (float) particle.getSteps(), this.paint);
            }
        }
    }
}
