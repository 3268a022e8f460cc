/*
 * Draws an animated scanning graphic: a ring of stroked ovals that spins about the center, and a
 * field of filled particles that drift inward toward it. readAttributes builds the paints and
 * three endless animators at construction. Later, startAnimation sizes the view, fills the dot and
 * particle arrays through initDots, and starts all three animators together through one
 * AnimatorSet. Each animator's update listener changes shared state (sweepAngle, each Dot's rect,
 * each Particle's distance and alpha) and calls invalidate, and onDraw only reads that state. The
 * listeners index dots and particles, so the set must not run before initDots has filled them;
 * startAnimation ensures this by calling initDots first.
 */
package antivirus.power.security.booster.applock.widget.device;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import antivirus.power.security.booster.applock.ResourceTable;
import antivirus.power.security.booster.applock.util.DisplayUtil;

import java.util.Random;

public class CircleView extends View {

  private Paint ringPaint;

  private ValueAnimator rotateAnimator;
  private ValueAnimator expandAnimator;
  private AnimatorSet animatorSet;
  private ValueAnimator particleAnimator;

  private Dot[] dots;
  private Particle[] particles;

  private int centerX;
  private int centerY;

  private final Random random = new Random();

  /**
   * Ring radius in pixels, a fraction (radiusRatio) of the screen width. Dot sizes are derived
   * from it, and particles fade out and respawn on reaching it.
   */
  private int baseRadius;
  private int dotWidth;
  private int dotHeight;
  private Paint dotPaint;

  /**
   * These defaults apply when no XML attributes are given; readAttributes may override some of
   * them.
   */
  private int color = 0xFF0000FF;
  private float sweepAngle = 0.0f;
  private float radiusRatio = 0.1f;

  private int dotCount = 10;
  private int rotateDuration = 3000;
  private float strokeWidth = 1.0f;
  private int expandDuration = 2000;
  private int expandDistance = 50;
  private int alphaStep = 20;
  private int minAlpha = 20;

  private int particleDuration = 1000;
  private int particleCount = 30;
  private int maxSpeed = 4;
  /**
   * Kept at half of maxSpeed. readAttributes recomputes it after reading maxSpeed so the pair
   * stays consistent.
   */
  private int minSpeed = (int) (maxSpeed * 0.5f);
  private int maxRadius = 8;
  private int minRadius = 2;
  private int minStartAlpha = 100;
  private int maxStartAlpha = 255;
  /**
   * Particles spawn at least this many pixels beyond baseRadius, which keeps maxDistance minus
   * baseRadius at 30 or more in the alpha fade.
   */
  private int spawnOffset = 30;

  private boolean dotsRotate = true;

  public CircleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
  }

  public CircleView(Context context) {
    this(context, null);
  }

  public CircleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      // The literal numbers are indexes into the ResourceTable.Styleable.CircleView array; each
      // read falls back to the field's current default.
      TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceTable.Styleable.CircleView);
      radiusRatio = attributes.getFloat(8, radiusRatio);
      rotateDuration = attributes.getInt(4, rotateDuration);
      color = attributes.getColor(1, color);

      expandDistance = attributes.getInt(5, expandDistance);
      particleCount = attributes.getInt(2, particleCount);
      maxSpeed = attributes.getInt(3, maxSpeed);

      dotsRotate = attributes.getBoolean(0, dotsRotate);

      minRadius = attributes.getInt(7, minRadius);
      maxRadius = attributes.getInt(6, maxRadius);

      minSpeed = (int) (maxSpeed * 0.5f);
      attributes.recycle();
    }

    // Example: a 1080-pixel-wide screen with radiusRatio 0.1 gives baseRadius 108, dotWidth 201
    // and dotHeight 216, so each oval is slightly narrower than it is tall.
    baseRadius = (int) (DisplayUtil.getScreenWidth(context) * radiusRatio);
    dotWidth = baseRadius * 2 - 15;
    dotHeight = baseRadius * 2;

    ringPaint = new Paint();
    ringPaint.setColor(color);
    ringPaint.setAntiAlias(true);
    ringPaint.setStrokeWidth(strokeWidth);
    ringPaint.setStyle(Paint.Style.STROKE);

    rotateAnimator = new ValueAnimator();
    rotateAnimator.setInterpolator(new LinearInterpolator());
    rotateAnimator.setDuration(rotateDuration);
    // One full turn per rotateDuration, restarted forever; onDraw rotates the canvas by the
    // resulting sweepAngle.
    rotateAnimator.setFloatValues(0.0f, 360.0f);
    rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        sweepAngle = (Float) valueAnimator.getAnimatedValue();
        invalidate();
      }
    });
    rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

    expandAnimator = new ValueAnimator();
    expandAnimator.setInterpolator(new LinearInterpolator());
    expandAnimator.setDuration(expandDuration);
    expandAnimator.setIntValues(0, expandDistance);
    expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each dot's rect shrinks horizontally by distance on both sides, measured from its
        // untouched originalRect, and REVERSE mode widens it back, so the ovals pulse. With the
        // default 50, a 201-wide oval narrows to 101 at the peak.
        int distance = (Integer) valueAnimator.getAnimatedValue();
        for (int i = 0; i < dotCount; i++) {
          Dot dot = dots[i];
          dot.rect.set(dot.originalRect.left + distance, dot.originalRect.top, dot.originalRect.right - distance,
              dot.originalRect.bottom);
        }
        invalidate();
      }
    });
    expandAnimator.setRepeatMode(ValueAnimator.REVERSE);
    expandAnimator.setRepeatCount(ValueAnimator.INFINITE);

    dotPaint = new Paint();
    dotPaint.setColor(color);
    dotPaint.setAntiAlias(true);
    dotPaint.setStyle(Paint.Style.FILL);

    particleAnimator = new ValueAnimator();
    particleAnimator.setInterpolator(new LinearInterpolator());
    particleAnimator.setDuration(particleDuration);
    // The animated value itself is ignored; the animator only serves as a per-frame tick, so
    // particles move speed pixels per update rather than per unit of time.
    particleAnimator.setIntValues(0, particleDuration);
    particleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Particles move towards the ring and fade out on the way; once inside it they respawn.
        for (int i = 0; i < particleCount; i++) {
          Particle particle = particles[i];
          particle.distance -= particle.speed;
          // Alpha scales with the share of the path still left. Example: startAlpha 200,
          // maxDistance 408, baseRadius 108 and distance 258 give 200 * 150 / 300 = 100.
          particle.alpha = (int) (particle.startAlpha
              * ((double) (particle.distance - baseRadius) / (double) (particle.maxDistance - baseRadius)));
          if (particle.distance < baseRadius) {
            resetParticle(particle);
          }
        }
        invalidate();
      }
    });
    particleAnimator.setRepeatMode(ValueAnimator.RESTART);
    particleAnimator.setRepeatCount(ValueAnimator.INFINITE);

    // Started and cancelled as one unit by startAnimation and stopAnimation.
    animatorSet = new AnimatorSet();
    animatorSet.playTogether(rotateAnimator, expandAnimator, particleAnimator);
  }

  /**
   * Gives a particle fresh random values. Every range uses Random.nextInt(n), which excludes n,
   * and falls back to the minimum when the range is empty. The defaults give startAlpha 100 to
   * 254, speed 2 or 3, and radius 2 to 7. The spawn distance lies between baseRadius + spawnOffset
   * and the view's half-diagonal. If the view has no size yet, the half-diagonal is 0 and the
   * minimum is used.
   */
  private void resetParticle(Particle particle) {
    final int w = getWidth();
    final int h = getHeight();

    final int startAlpha = maxStartAlpha - minStartAlpha > 0 ? random.nextInt(maxStartAlpha - minStartAlpha) + minStartAlpha
        : minStartAlpha;
    final double angle = Math.toRadians(random.nextInt(360));
    final int distance = (int) Math.sqrt(w / 2.0 * w / 2.0 + h / 2.0 * h / 2.0) - baseRadius - spawnOffset > 0
        ? random.nextInt((int) Math.sqrt(w / 2.0 * w / 2.0 + h / 2.0 * h / 2.0) - baseRadius - spawnOffset) + baseRadius + spawnOffset
        : baseRadius + spawnOffset;

    final int speed = maxSpeed - minSpeed > 0 ? random.nextInt(maxSpeed - minSpeed) + minSpeed : minSpeed;
    final int radius = maxRadius - minRadius > 0 ? random.nextInt(maxRadius - minRadius) + minRadius : minRadius;

    particle.setAlpha(startAlpha);
    particle.setStartAlpha(startAlpha);
    particle.setAngle(angle);
    particle.setDistance(distance);
    // The spawn distance becomes the point at which the fade in the particle listener starts from
    // startAlpha.
    particle.setMaxDistance(distance);
    particle.setSpeed(speed);
    particle.setRadius(radius);
  }

  /**
   * Rebuilds both arrays from scratch around centerX and centerY, which startAnimation must set
   * first; particles keep this origin for their lifetime. All dots share one centered rect and
   * differ only in alpha. Alpha drops by alphaStep per dot from 255 and stops at minAlpha, so the
   * defaults give 235, 215, and so on down to 55.
   */
  private void initDots(int width, int height) {
    dots = new Dot[dotCount];

    int dotAlpha = 255;
    for (int i = 0; i < dotCount; i++) {
      RectF rect = new RectF(centerX - dotWidth / 2, centerY - dotHeight / 2, centerX + dotWidth / 2, centerY + dotHeight / 2);
      dotAlpha = dotAlpha - alphaStep < minAlpha ? minAlpha : dotAlpha - alphaStep;
      dots[i] = new Dot(rect, 0.0f, dotAlpha);
    }

    particles = new Particle[particleCount];
    for (int i = 0; i < particleCount; i++) {
      particles[i] = new Particle(centerX, centerY);
      resetParticle(particles[i]);
    }
  }

  /**
   * Particles are drawn first, unrotated, each with its own alpha on the shared dotPaint. The
   * canvas is then turned by sweepAngle, and before each oval by a further 360 / dotCount degrees
   * (integer division, 36 by default). That spreads the identical ovals evenly around the center.
   * When dotsRotate is false, no ovals are drawn at all.
   */
  @Override protected void onDraw(Canvas canvas) {
    for (int i = 0; i < particleCount; i++) {
      if (particles == null) return;
      Particle particle = particles[i];
      dotPaint.setAlpha(particle.alpha);
      canvas.drawCircle(particle.getX(), particle.getY(), particle.radius, dotPaint);
    }

    if (!dotsRotate) return;
    canvas.rotate(sweepAngle, centerX, centerY);
    for (int i = dotCount - 1; i >= 0; i--) {
      if (dots == null) return;
      Dot dot = dots[i];
      ringPaint.setAlpha(dot.alpha);
      canvas.rotate(360 / dotCount, centerX, centerY);
      canvas.drawOval(dot.rect, ringPaint);
    }
  }

  protected void setOvalColor(int color) {
    ringPaint.setColor(color);
  }

  public void setDotColor(int color) {
    dotPaint.setColor(color);
  }

  /**
   * The shader replaces the ring's flat color; the per-dot alpha set in onDraw still applies to
   * it.
   */
  protected void setShader(SweepGradient sweepGradient) {
    ringPaint.setShader(sweepGradient);
  }

  public boolean isAnimating() {
    if (animatorSet == null) {
      return false;
    }
    return animatorSet.isRunning();
  }

  /**
   * The work is posted so it runs after pending layout, when getWidth may be known. A view that is
   * still unmeasured falls back to a square three quarters of the screen width. Calling this again
   * cancels a running set and rebuilds the dots and particles.
   */
  public void startAnimation() {
    post(new Runnable() {
      @Override public void run() {
        if (animatorSet.isRunning()) {
          animatorSet.cancel();
        }

        int width = getWidth();
        int height = getHeight();
        if (width <= 0) {
          width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.75f);
          height = width;
        }
        centerX = width / 2;
        centerY = height / 2;

        initDots(width, centerY);

        animatorSet.start();
      }
    });
  }

  public void stopAnimation() {
    if (animatorSet != null && animatorSet.isRunning()) {
      animatorSet.cancel();
    }
  }
}
