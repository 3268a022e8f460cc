/*
 * Draws one line of unlock text with a colored band sweeping across it. The constructor takes
 * colors and text from preferences and resources and measures the text. onMeasure sizes the view
 * from that text and starts an endless ValueAnimator. Each animator update rebuilds a
 * LinearGradient shader at a moving x offset, and onDraw paints the text with it. Detaching from
 * the window stops the animation.
 */
package com.solvaria.screen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.solvaria.ResourceIds;
import com.solvaria.screen.PrefsUtil;

import java.util.Random;

public class HorizontalSlideUnlockView extends com.solvaria.screen.view.UnlockView {

    int textColor;
    int slideColor;
    private int textSize;
    private int textWidth;
    private int textHeight;
    private String slideText;

    /**
     * Static, so all instances share it. Every constructor sets it to 1680, and it is read when an
     * animation starts.
     */
    private static int slideend = 900;
    private static int slideStart = 90;
    private float shaderOffset = 0f;
    private Shader mShader;
    private Paint textPaint;
    private ValueAnimator mAnimator;
    private float progress = 1.0f;
    /**
     * Guards startAnimation so repeated measure passes do not stack animators.
     */
    private boolean animating = false;
    private int viewWidth;
    private int viewHeight;
    private int[] gradientColors = new int[]{
            0XFFFF0000, 0XFF000000, 0XFF0000FF, 0XFF00FFFF, 0XFF444444, 0XFF888888, 0XFF00FF00, 0XFFCCCCCC, 0XFFFF00FF};
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value, between slideStart and slideend, becomes the right edge of a
            // 300-pixel gradient.
            shaderOffset = Float.parseFloat(animation.getAnimatedValue().toString());
            try {
                // The eight colors are spaced evenly over the 300 pixels, so textColor is solid
                // about 129 to 171 pixels past the left edge. At offset 600 the band sits near x
                // 429 to 471, and CLAMP paints slideColor everywhere outside the gradient.
                mShader = new LinearGradient(
                        shaderOffset - 300, 100, shaderOffset, 100, new int[]{
                        slideColor, slideColor, slideColor, textColor, textColor, slideColor, slideColor, slideColor}, null, Shader.TileMode.CLAMP);
            } catch (Exception e) {
            }
            // postInvalidate schedules onDraw with the new shader and may be called from any
            // thread.
            postInvalidate();
        }
    };

    public HorizontalSlideUnlockView(Context context) {
        this(context, null);
    }

    public HorizontalSlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.styleable.HorizontalSlideUnlockView);
        // The XML attribute wins; otherwise the size falls back to the SLIDE_FONT_SIZE preference,
        // which defaults to 60.
        textSize = (int) ta.getDimension(ResourceIds.styleable.HorizontalSlideUnlockView_textSize,
                PrefsUtil.getFloat(getContext(), "SLIDE_FONT_SIZE", 60f));
        ta.recycle();

        // nextInt(8) picks from indices 0 to 7 of gradientColors.
        textColor = gradientColors[new Random().nextInt(8)];
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // loadStyle runs after this setup, so its dimension-resource size and slideColor replace
        // the size and color set just above. After that, textColor appears only inside the
        // sweeping shader.
        loadStyle();

        // slideText is set by loadStyle. These bounds are measured with the final paint and drive
        // onMeasure.
        if (!TextUtils.isEmpty(slideText)) {
            Rect bound = new Rect();
            textPaint.getTextBounds(slideText, 0, slideText.length(), bound);
            textWidth = bound.width();
            textHeight = bound.height();
        }
        slideend = 1680;
    }

    private void loadStyle() {
        slideColor = PrefsUtil.getInt(getContext(), "SLIDE_COLOR", getContext().getResources().getColor(android.R.color.white));
        slideText = getContext().getString(ResourceIds.string.screenlock_slide_to_unlock);

        textPaint.setTextSize(getContext().getResources().getDimension(ResourceIds.dimen.slide_unlock_text_size));
        textPaint.setColor(slideColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the infinite animator so it stops posting redraws once the view leaves the window.
        stopAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minimumWidth = getSuggestedMinimumWidth();
        viewWidth = resolveMeasuredSize(widthMeasureSpec, minimumWidth);
        viewHeight = resolveMeasuredSize(heightMeasureSpec, minimumWidth);

        // The size comes from the text alone; for example, text 200 by 40 pixels gives a 300 by 80
        // view.
        viewWidth = (int) (1.5f * textWidth);
        viewHeight = 2 * textHeight;

        setMeasuredDimension(viewWidth, viewHeight);
        // The animation starts once the measured width is positive; later passes do nothing while
        // it runs.
        startAnimation(progress);
    }

    /**
     * Reconciles a desired size with the constraints imposed by a MeasureSpec.
     */
    private int resolveMeasuredSize(int measureSpec, int desiredSize) {
        int result = desiredSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                /* No constraint: use the desired size.*/
                result = desiredSize;
                break;

            case MeasureSpec.AT_MOST:
                /* Use the desired size, but no more than specSize.*/
                result = Math.min(specSize, desiredSize);
                break;

            case MeasureSpec.EXACTLY:
                /* No choice. Do what we are told.*/
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first animation frame no shader is set, so the text draws in the plain paint
        // color.
        if (mShader != null) {
            textPaint.setShader(mShader);
        }

        // With center alignment, x is the middle of the view. For the 300 by 80 example, y is (80
        // + 40) / 2 = 60, which puts the baseline so the text sits vertically centered.
        canvas.drawText(slideText, viewWidth / 2, (viewHeight + textHeight) / 2, textPaint);
    }

    public synchronized void startAnimation(float progress) {
        this.progress = progress;
        if (!animating && viewWidth > 0) {
            animating = true;
            // Each cycle sweeps from 90 to slideend over 2800 ms and repeats until stopAnimation.
            mAnimator = ValueAnimator.ofFloat(slideStart, slideend);
            mAnimator.setDuration(2800);
            mAnimator.addUpdateListener(updateListener);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.start();
            setFocusable(true);
        }
    }

    public synchronized void stopAnimation() {
        // Clearing animating lets a later measure pass or startAnimation call create a fresh
        // animator.
        if (animating) {
            animating = false;
            if (mAnimator != null) {
                mAnimator.removeUpdateListener(updateListener);
                mAnimator.cancel();
            }
        }
    }

}
