/*
 * Plays a cleaning animation: a vacuum graphic pulses, dust falls into it, icons for storage
 * categories and for the given packages fly into it, and a counter climbs from zero to the garbage
 * size. startClean stores its inputs, then after layout starts the dust, the pulse loop, the
 * flying icons and the counter, and marks the view running. When every icon has finished, the view
 * fades out, calls the finish listener and stops everything through stopClean. The running flag
 * gates each chained restart, so clearing it ends the loops.
 */
package antivirus.power.security.booster.applock.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.DisplayUtil;

import com.fast.android.boostlibrary.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CleanningView extends FrameLayout {
    /**
     * The first four flying icons use these images, in this order. Every later index maps to a
     * package name instead.
     */
    private static final int[] storageIconResIds = new int[]{R.mipmap.storage_category_big_files, R.mipmap.storage_category_musics, R.mipmap.storage_category_pics, R.mipmap.storage_category_videos};
    private ObjectAnimator fadeOutAnimator;
    private ValueAnimator backwardAnimator;
    private DustView dustView;
    private ValueAnimator forwardAnimator;
    private AnimatorSet cleanAnimatorSet;
    private ValueAnimator sizeAnimator;
    private CleaningFinishListener finishListener;
    private PackageManager packageManager;
    /**
     * This is the end value of the size counter.
     */
    private long targetSize;
    private View vacuumCleanerBg;
    private View vacuumCleaner;
    /**
     * This is true from the posted start until stopClean. The end listeners of the pulse halves
     * and of the fly set check it, so a cancelled run does not chain into further animations.
     */
    private boolean running;
    private List<String> packageNames = new ArrayList();
    /**
     * This grows by 300 ms for each flying icon added and becomes the counter's duration. For
     * example, four category icons plus two packages give 1800 ms on a first run.
     */
    private long totalDuration;
    private TextView sizeText;
    private TextView unitText;
    private TextView descText;
    /**
     * Holds one AnimatorSet per flying icon, as built in addFlyingIcon. cleanAnimatorSet plays
     * them all together.
     */
    private List<Animator> animators;

    /**
     * The listener is called once the fade-out finishes, before stopClean cancels whatever is
     * still running.
     */
    public interface CleaningFinishListener {
        void initDataStore();
    }

    public CleanningView(Context context) {
        this(context, null);
    }

    public CleanningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.clean_cleaning_view, this);
        this.vacuumCleaner = findViewById(R.id.clean_vacuum_cleaner);
        this.vacuumCleanerBg = findViewById(R.id.clean_vacuum_cleaner_bg);
        this.dustView = (DustView) findViewById(R.id.clean_dust_view);
        this.packageManager = context.getPackageManager();
        this.sizeText = (TextView) findViewById(R.id.clean_cleanning_size_txt);
        this.unitText = (TextView) findViewById(R.id.clean_cleanning_unit_txt);
        this.descText = (TextView) findViewById(R.id.clean_cleanning_desc_txt);
    }

    /**
     * The package list is copied into this view's own list. The rest is posted because the vacuum
     * views report a width of 0 until layout has happened.
     */
    public void startClean(CleaningFinishListener finishListener, List<String> packageNames, long garbageSize) {
        this.finishListener = finishListener;
        this.targetSize = garbageSize;
        this.packageNames.clear();
        this.packageNames.addAll(packageNames);
        post(new Runnable() {
            public void run() {
                // Dust falls into a band based on the vacuum's width, so the end width must be set
                // before startDust posts its own setup.
                CleanningView.this.dustView.setEndWidth(CleanningView.this.vacuumCleaner.getWidth());
                CleanningView.this.dustView.startDust();
                CleanningView.this.startForwardAnimation();
                CleanningView.this.startFlyAnimations();
                // The counter starts after startFlyAnimations, so totalDuration already includes
                // every icon.
                CleanningView.this.startSizeCounter();
                CleanningView.this.running = true;
            }
        });
    }

    public void hideTexts() {
        this.sizeText.setVisibility(GONE);
        this.unitText.setVisibility(GONE);
        this.descText.setVisibility(GONE);
    }

    /**
     * The counter runs from 0 to targetSize over totalDuration, after the same 2000 ms base delay
     * the icons use. Each frame formats the value with SizeFormatter and splits it on a space. A
     * text such as "12.5 MB" shows "12.5" and "MB". Any result that does not split into exactly
     * two parts leaves both texts unchanged.
     */
    private void startSizeCounter() {
        this.sizeAnimator = ValueAnimator.ofFloat(new float[]{0.0f, (float) this.targetSize});
        this.sizeAnimator.setDuration(this.totalDuration);
        this.sizeAnimator.setStartDelay(2000);
        this.sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                String sizeStr = SizeFormatter.format((long) ((Float) animation.getAnimatedValue()).floatValue());
                String[] split = sizeStr.split(" ");
                if (split.length == 2) {
                    String size = split[0];
                    String unit = split[1];
                    CleanningView.this.sizeText.setText(size);
                    CleanningView.this.unitText.setText(unit);
                }
            }
        });
        this.sizeAnimator.start();
    }

    /**
     * The running flag makes repeat calls do nothing, and a call made before the posted start has
     * run also does nothing. running is cleared before cancelling because cancel also calls each
     * onAnimationEnd listener. Without that order, those listeners would start the fade-out or the
     * next pulse half.
     */
    public void stopClean() {
        if (this.running) {
            this.running = false;
            if (this.cleanAnimatorSet != null && this.cleanAnimatorSet.isRunning()) {
                this.cleanAnimatorSet.cancel();
            }
            if (this.forwardAnimator != null && this.forwardAnimator.isRunning()) {
                this.forwardAnimator.cancel();
            }
            if (this.backwardAnimator != null && this.backwardAnimator.isRunning()) {
                this.backwardAnimator.cancel();
            }
            if (this.sizeAnimator != null && this.sizeAnimator.isRunning()) {
                this.sizeAnimator.cancel();
            }
            if (this.dustView != null) {
                this.dustView.stopDust();
            }
        }
    }

    /**
     * Fades the whole view from alpha 1 to 0 over 300 ms. When it ends, the finish listener runs
     * first and stopClean follows, cancelling the dust, pulse and counter.
     */
    private void startFadeOut() {
        this.fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.0f});
        this.fadeOutAnimator.setDuration(300);
        this.fadeOutAnimator.start();
        this.fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (CleanningView.this.finishListener != null) {
                    CleanningView.this.finishListener.initDataStore();
                }
                CleanningView.this.stopClean();
            }
        });
    }

    /**
     * One icon is added per category image and then one per package. Indexes 0 to 3 are categories
     * and 4 onward are packages, and setIconDrawable relies on that split.
     */
    private void startFlyAnimations() {
        this.cleanAnimatorSet = new AnimatorSet();
        this.animators = new ArrayList();
        for (int i = 0; i < storageIconResIds.length; i++) {
            addFlyingIcon(i);
        }
        for (int i2 = storageIconResIds.length; i2 < storageIconResIds.length + this.packageNames.size(); i2++) {
            addFlyingIcon(i2);
        }
        this.cleanAnimatorSet.playTogether(this.animators);
        // This fires when the last icon animation ends. A cancel from stopClean also reaches this
        // listener, but running is already false by then, so no fade-out starts.
        this.cleanAnimatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (CleanningView.this.running) {
                    CleanningView.this.startFadeOut();
                }
            }
        });
        this.cleanAnimatorSet.start();
    }

    private void addFlyingIcon(int index) {
        int height = this.vacuumCleanerBg.getHeight();
        // Width falls back to the screen width before layout, but height is used as it is. Before
        // layout, the end and control points therefore sit at y 0.
        int width = this.vacuumCleanerBg.getWidth() == 0 ? DisplayUtil.getScreenWidth(getContext()) : this.vacuumCleanerBg.getWidth();
        Random random = new Random();
        // The start x is random within the middle 60% of the width. For example, a width of 1000
        // gives 200 plus 0 to 599, which is 200 to 799.
        int startX = (int) (((float) width) * 0.2f) + random.nextInt((int) (((float) width) * 0.6f));
        int iconSize = DisplayUtil.dpToPx(FreeSecurityApplication.getAppContext(), 40.0f);
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        BezierImageView flyingImage = new BezierImageView(getContext());
        flyingImage.setRotation((float) random.nextInt(90));
        flyingImage.setImageResource(R.mipmap.ic_launcher);
        flyingImage.setX((float) startX);
        flyingImage.setY(0.0f);
        // The icon starts fully transparent so it stays hidden during its start delay. Its alpha
        // animator then begins at 0.5.
        flyingImage.setAlpha(0.0f);
        setIconDrawable(flyingImage, index);
        Point startPoint = new Point(startX, 0);
        // The end and control points share x = width/2 − 80, with end y at 85% and control y at
        // 75% of the height. For example, width 1000 and height 800 give an end of (420, 680) and
        // a control of (420, 600).
        Point endPoint = new Point((width / 2) - 80, (int) (((float) height) * 0.85f));
        Point controllPoint = new Point((width / 2) - 80, (int) (((float) height) * 0.75f));
        flyingImage.setStartPoint(startPoint);
        flyingImage.setEndPoint(endPoint);
        flyingImage.setControllPoint(controllPoint);
        addView(flyingImage, params);
        // The delay is 2000 ms, plus 300 ms per index, plus up to 599 ms at random, so the icons
        // leave roughly in order. For example, index 2 starts between 2600 and 3199 ms.
        long delay = (long) (((random.nextInt(600) + (index * 300)) + 2000));
        long duration = 600;
        this.animators.add(flyingImage.createAnimatorSet(delay, duration, new LinearInterpolator()));
        this.totalDuration += 300;
    }

    /**
     * An index below the category count picks a category image. A higher index subtracts that
     * count and reads the package list, so index 5 maps to the second package.
     */
    private void setIconDrawable(BezierImageView flyingImage, int index) {
        int bigFileIconCount = storageIconResIds.length;
        if (index < bigFileIconCount) {
            flyingImage.setImageResource(storageIconResIds[index]);
            return;
        }
        String packageName = (String) this.packageNames.get(index - bigFileIconCount);
        flyingImage.setImageDrawable(PackageHelper.getApplicationIconOrDefault(this.packageManager, packageName));
    }

    /**
     * This is the forward half of the pulse. Over 1000 ms the fraction decelerates from 0 to 0.05.
     * About its top-centre pivot, the background widens to scale 1.1 and flattens to 0.95, while
     * the vacuum rises by 5% of the background height. The animator is built only once, so later
     * calls restart it with the height captured on that first build.
     */
    public void startForwardAnimation() {
        if (this.forwardAnimator == null) {
            final float height = (float) this.vacuumCleanerBg.getHeight();
            this.vacuumCleanerBg.setPivotX((float) (getWidth() / 2));
            this.vacuumCleanerBg.setPivotY(0.0f);
            this.forwardAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 0.05f});
            this.forwardAnimator.setDuration(1000);
            this.forwardAnimator.setInterpolator(new DecelerateInterpolator());
            this.forwardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = ((Float) animation.getAnimatedValue()).floatValue();
                    float translationY = height * fraction;
                    CleanningView.this.vacuumCleanerBg.setScaleX((2.0f * fraction) + 1.0f);
                    CleanningView.this.vacuumCleanerBg.setScaleY(1.0f - fraction);
                    CleanningView.this.vacuumCleaner.setTranslationY(-translationY);
                }
            });
            // While running, this hands over to the backward half, which gives a forward/backward
            // loop until stopClean.
            this.forwardAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    if (CleanningView.this.running) {
                        CleanningView.this.startBackwardAnimation();
                    }
                }
            });
        }
        this.forwardAnimator.start();
    }

    /**
     * This mirrors the forward half with the same formulas, run linearly from 0.05 back to 0. That
     * returns both scales to 1 and the vacuum to its rest position, then chains back to the
     * forward half while running.
     */
    public void startBackwardAnimation() {
        if (this.backwardAnimator == null) {
            final float height = (float) this.vacuumCleanerBg.getHeight();
            this.vacuumCleanerBg.setPivotX((float) (getWidth() / 2));
            this.vacuumCleanerBg.setPivotY(0.0f);
            this.backwardAnimator = ValueAnimator.ofFloat(new float[]{0.05f, 0.0f});
            this.backwardAnimator.setDuration(1000);
            this.backwardAnimator.setInterpolator(new LinearInterpolator());
            this.backwardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = ((Float) animation.getAnimatedValue()).floatValue();
                    float translationY = height * fraction;
                    CleanningView.this.vacuumCleanerBg.setScaleX((2.0f * fraction) + 1.0f);
                    CleanningView.this.vacuumCleanerBg.setScaleY(1.0f - fraction);
                    CleanningView.this.vacuumCleaner.setTranslationY(-translationY);
                }
            });
            this.backwardAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    if (CleanningView.this.running) {
                        CleanningView.this.startForwardAnimation();
                    }
                }
            });
        }
        this.backwardAnimator.start();
    }
}
