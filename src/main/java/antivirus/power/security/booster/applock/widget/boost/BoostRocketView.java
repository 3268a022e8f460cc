/*
 * Inflates a rocket layout and plays a launch sequence. The whole view scales up from zero while
 * the rocket image slides up from below. After that, a frame animation, a random horizontal shake
 * and a rain effect begin. stopAnimation halts those three. getRocketOutAnim supplies a separate
 * animator that moves the rocket up out of view.
 */
package antivirus.power.security.booster.applock.widget.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

import java.util.ArrayList;
import java.util.Random;

public class BoostRocketView extends FrameLayout {
    private ImageView rocketImage;
    private CircleRainyView rainyView;
    private View rocketBg;
    /**
     * Filled by addScaleAnimators and addTranslateAnimator and never cleared. A second
     * startAnimation call therefore plays the earlier animators again alongside three new ones.
     */
    private ArrayList<Animator> animators;

    private ObjectAnimator rocketOutAnimator;
    private ObjectAnimator shakeAnimator;


    public BoostRocketView(Context context) {
        super(context);
        animators = new ArrayList<>();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.boost_rocket, this, true);
        rocketImage = (ImageView) findViewById(R.id.boost_rocket_view);
        rainyView = (CircleRainyView) findViewById(R.id.boost_rainy_view);
        rocketBg = findViewById(R.id.boost_rocket_bg);
        // The view starts at zero scale with the rocket hidden, matching the first frame of
        // startAnimation's scale and slide.
        ViewCompat.setScaleX(this, 0);
        ViewCompat.setScaleY(this, 0);
        ViewCompat.setAlpha(rainyView, 0.3f);
        rocketImage.setVisibility(View.INVISIBLE);
    }

    public View getRecketBg() {
        return rocketBg;
    }

    public void startAnimation() {
        AnimatorSet set = new AnimatorSet();
        addScaleAnimators();
        addTranslateAnimator();
        // The scale runs from 0 to 500 ms and the slide from 300 to 800 ms, so the set ends at 800
        // ms.
        set.playTogether(animators);
        set.start();
        // The listener is added after start() and still fires, because the set ends on a later
        // frame. The rocket image's drawable must be an AnimationDrawable, or the cast in
        // onAnimationEnd throws ClassCastException.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((AnimationDrawable) rocketImage.getDrawable()).start();
                getShakeAnim().start();
                rainyView.start();
            }
        });
    }

    public void stopAnimation() {
        // This makes the same AnimationDrawable cast that startAnimation's end listener makes.
        if (rocketImage != null) {
            ((AnimationDrawable) rocketImage.getDrawable()).stop();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        if (rainyView != null) {
            rainyView.stopRain();
        }
    }

    /**
     * Built once. Each 20 ms leg moves the rocket from 0 to between -3 and -5 px, then to between
     * 3 and 5 px, then back to 0. It repeats forever in reverse, and each repeat draws new
     * offsets. For example, nextInt results of 1 and 2 give 0, -4, 5, 0.
     */
    private ObjectAnimator getShakeAnim() {
        if (shakeAnimator == null) {
            final Random random = new Random();
            shakeAnimator = ObjectAnimator.ofFloat(rocketImage, "translationX",
                    0, (-random.nextInt(3)) - 3, random.nextInt(3) + 3, 0);
            shakeAnimator.setDuration(20);
            shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shakeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    shakeAnimator.setFloatValues(
                            0, (-random.nextInt(3)) - 3, random.nextInt(3) + 3, 0);
                }
            });
        }
        return shakeAnimator;
    }

    private void addScaleAnimators() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "ScaleX", 0, 1);
        scaleX.setDuration(500);
        animators.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "ScaleY", 0, 1);
        scaleY.setDuration(500);
        animators.add(scaleY);
    }

    private void addTranslateAnimator() {
        // The image starts one image height below its place and rises to 0. getHeight is read now,
        // so if the image has not been laid out it returns 0 and no slide shows.
        ObjectAnimator translate =
                ObjectAnimator.ofFloat(rocketImage, "TranslationY", rocketImage.getHeight(), 0);
        translate.setDuration(500);
        translate.setStartDelay(300);
        // The image becomes visible only when the slide starts, so it is not seen resting at its
        // final place beforehand.
        translate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rocketImage.setVisibility(View.VISIBLE);
            }
        });
        animators.add(translate);
    }

    public ObjectAnimator getRocketOutAnim() {
        // Cached on the first call, so the -2 × height target uses the image height at that
        // moment, and later calls return the same animator. With only an end value given, it
        // animates from the current translationY.
        if (rocketOutAnimator == null) {
            rocketOutAnimator =
                    ObjectAnimator.ofFloat(rocketImage, "TranslationY", -rocketImage.getHeight() * 2);
            rocketOutAnimator.setDuration(500);
        }
        return rocketOutAnimator;
    }

}
