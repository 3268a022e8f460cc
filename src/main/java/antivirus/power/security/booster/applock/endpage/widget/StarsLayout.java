/*
 * Shows an app icon with a row of five star views that pop in with staggered animations. After
 * inflation the view binds its children and builds the icon's scale-in animator, and for each star
 * a scale-rotate animator on the star image plus a StarDrawable on a rotated companion image.
 * startAnimations sets every scale to zero, starts all animators and posts timed runnables that
 * start each drawable. stopAnimations, which also runs on detach, removes those runnables, cancels
 * the animators and stops the drawables. The shared animating flag makes startAnimations ignore
 * calls that overlap a run until the reset runnable clears it.
 */
package antivirus.power.security.booster.applock.endpage.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.widget.drawable.StarDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StarsLayout extends LinearLayout {

    @BindView(R.id.rate_app_icon_img)
    ImageView mAppIconImg;

    @BindView(R.id.rate_app_star_one_layout)
    RelativeLayout mStarOneLayout;
    @BindView(R.id.rate_app_star_two_layout)
    RelativeLayout mStarTwoLayout;
    @BindView(R.id.rate_app_star_three_layout)
    RelativeLayout mStarThreeLayout;
    @BindView(R.id.rate_app_star_four_layout)
    RelativeLayout mStarFourLayout;
    @BindView(R.id.rate_app_star_five_layout)
    RelativeLayout mStarFiveLayout;

    /**
     * Set by startAnimations and cleared either by resetRunnable 750 ms later or by
     * stopAnimations; while it is true, further startAnimations calls return at once.
     */
    private boolean animating;

    /**
     * Each one starts its star's StarDrawable. They are kept as fields so that stopAnimations can
     * remove the same instances that startAnimations posted.
     */
    private Runnable starOneRunnable;
    private Runnable starTwoRunnable;
    private Runnable starThreeRunnable;
    private Runnable starFourRunnable;
    private Runnable starFiveRunnable;
    private Runnable resetRunnable;

    /**
     * Built once in setupStars and restarted on every startAnimations call rather than recreated.
     */
    private AnimatorSet iconAnimator;
    private AnimatorSet starOneAnimator;
    private AnimatorSet starTwoAnimator;
    private AnimatorSet starThreeAnimator;
    private AnimatorSet starFourAnimator;
    private AnimatorSet starFiveAnimator;

    /**
     * One drawable per star, shown on that star's companion image and started by the matching
     * runnable.
     */
    private StarDrawable starOneDrawable;
    private StarDrawable starTwoDrawable;
    private StarDrawable starThreeDrawable;
    private StarDrawable starFourDrawable;
    private StarDrawable starFiveDrawable;

    public StarsLayout(Context context) {
        super(context);
    }

    public StarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public StarsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so binding and animator creation happen
        // here rather than in a constructor.
        setupStars();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending runnables and cancels animators, so nothing posted keeps running against
        // a view that is no longer attached.
        stopAnimations();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Must run before startAnimations or stopAnimations, since both use the animators, runnables
     * and drawables created here. Each star repeats the same steps: the rotation steps by 15
     * degrees (0 to 60) and the last animator argument steps by 100 (300 to 700).
     */
    private void setupStars() {
        ButterKnife.bind(this);

        iconAnimator = ViewAnimations.createScaleInAnimator(mAppIconImg, 700);

        starOneDrawable = new StarDrawable();
        setupStar(mStarOneLayout, 0, starOneDrawable);
        starOneAnimator = ViewAnimations.createScaleRotateAnimator(findStarImage(mStarOneLayout), 500, 300);
        starOneRunnable = createStarRunnable(starOneDrawable);

        starTwoDrawable = new StarDrawable();
        setupStar(mStarTwoLayout, 15, starTwoDrawable);
        starTwoAnimator = ViewAnimations.createScaleRotateAnimator(findStarImage(mStarTwoLayout), 500, 400);
        starTwoRunnable = createStarRunnable(starTwoDrawable);

        starThreeDrawable = new StarDrawable();
        setupStar(mStarThreeLayout, 30, starThreeDrawable);
        starThreeAnimator = ViewAnimations.createScaleRotateAnimator(findStarImage(mStarThreeLayout), 500, 500);
        starThreeRunnable = createStarRunnable(starThreeDrawable);

        starFourDrawable = new StarDrawable();
        setupStar(mStarFourLayout, 45, starFourDrawable);
        starFourAnimator = ViewAnimations.createScaleRotateAnimator(findStarImage(mStarFourLayout), 500, 600);
        starFourRunnable = createStarRunnable(starFourDrawable);

        starFiveDrawable = new StarDrawable();
        setupStar(mStarFiveLayout, 60, starFiveDrawable);
        starFiveAnimator = ViewAnimations.createScaleRotateAnimator(findStarImage(mStarFiveLayout), 500, 700);
        starFiveRunnable = createStarRunnable(starFiveDrawable);

        // Clears the guard so the sequence can be replayed; it is posted at 750 ms, the same time
        // as the last star's runnable.
        resetRunnable = new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        };
    }

    /**
     * Tints the given StarDrawable with the rate_more_color resource and puts it on the star's
     * rate_app_more_img child, rotated by the given degrees.
     */
    private void setupStar(View star, int rotation, StarDrawable drawable) {
        ImageView starMore = ButterKnife.findById(star, R.id.rate_app_more_img);
        starMore.setRotation(rotation);
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.rate_more_color));
        starMore.setImageDrawable(drawable);
    }

    private ImageView findStarImage(View star) {
        return ButterKnife.findById(star, R.id.rate_app_star_img);
    }

    private Runnable createStarRunnable(final StarDrawable drawable) {
        return new Runnable() {
            @Override
            public void run() {
                drawable.start();
            }
        };
    }

    /**
     * Used with 0 to collapse a view before its animator is started.
     */
    private void setStarScale(View starImg, int scaleX, int scaleY) {
        starImg.setScaleX(scaleX);
        starImg.setScaleY(scaleY);
    }

    public void startAnimations() {
        if (animating) {
            return;
        }
        animating = true;

        // Every view begins the sequence at scale 0, even if an earlier run left it at full size.
        setStarScale(mAppIconImg, 0, 0);

        setStarScale(findStarImage(mStarOneLayout), 0, 0);
        setStarScale(findStarImage(mStarTwoLayout), 0, 0);
        setStarScale(findStarImage(mStarThreeLayout), 0, 0);
        setStarScale(findStarImage(mStarFourLayout), 0, 0);
        setStarScale(findStarImage(mStarFiveLayout), 0, 0);

        iconAnimator.start();

        starOneAnimator.start();
        starTwoAnimator.start();
        starThreeAnimator.start();
        starFourAnimator.start();
        starFiveAnimator.start();

        // Drawables start from 350 ms to 750 ms after the call, 100 ms apart in star order; for
        // example, the third star's starts at 550 ms.
        postDelayed(starOneRunnable, 350);
        postDelayed(starTwoRunnable, 450);
        postDelayed(starThreeRunnable, 550);
        postDelayed(starFourRunnable, 650);
        postDelayed(starFiveRunnable, 750);
        postDelayed(resetRunnable, 750);
    }

    public void stopAnimations() {
        // Clearing the flag first lets startAnimations run again right after a stop.
        animating = false;

        removeCallbacks(starOneRunnable);
        removeCallbacks(starTwoRunnable);
        removeCallbacks(starThreeRunnable);
        removeCallbacks(starFourRunnable);
        removeCallbacks(starFiveRunnable);
        removeCallbacks(resetRunnable);

        ViewAnimations.cancelAnimator((Animator) iconAnimator);
        ViewAnimations.cancelAnimator((Animator) starOneAnimator);
        ViewAnimations.cancelAnimator((Animator) starTwoAnimator);
        ViewAnimations.cancelAnimator((Animator) starThreeAnimator);
        ViewAnimations.cancelAnimator((Animator) starFourAnimator);
        ViewAnimations.cancelAnimator((Animator) starFiveAnimator);

        // Stop is called on all five drawables, whether or not their runnables ran before the
        // stop.
        starOneDrawable.stop();
        starTwoDrawable.stop();
        starThreeDrawable.stop();
        starFourDrawable.stop();
        starFiveDrawable.stop();
    }
}
