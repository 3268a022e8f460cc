/*
 * A layout of five images animated as a group. Images one to four shake together while the fifth
 * image stays hidden; it is shown and run by a second animator that starts when the shake begins.
 * onFinishInflate binds the views and builds default animators, and prepareAnimation and
 * showSingleImage rebuild them with another offset. startAnimation runs them behind a flag that
 * blocks overlapping runs, and stopAnimation, also called on detach, cancels the shake.
 */
package antivirus.power.security.booster.applock.endpage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.ViewAnimations;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NotifyLayout extends PercentRelativeLayout {
    /**
     * The fields are package-private because NotifyLayout_ViewBinding assigns them directly.
     */
    @BindView(R.id.notify_one_img)
    ImageView mOneImg;

    @BindView(R.id.notify_two_img)
    ImageView mTwoImg;

    @BindView(R.id.notify_three_img)
    ImageView mThreeImg;

    @BindView(R.id.notify_four_img)
    ImageView mFourImg;

    @BindView(R.id.notify_five_img)
    ImageView mFiveImg;

    /**
     * Replaced by setupAnimators, prepareAnimation and showSingleImage; startAnimation uses
     * whichever was built last.
     */
    private AnimatorSet imageAnimatorSet;
    private ObjectAnimator fifthAnimator;
    /**
     * True from startAnimation until the shake set ends or stopAnimation runs.
     */
    private boolean animating;

    public NotifyLayout(Context context) {
        super(context);
    }

    public NotifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NotifyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation finishes, so binding and animator setup wait until
        // here.
        setupAnimators();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /*
     * setup animators based on view
     */
    private void setupAnimators() {
        ButterKnife.bind(this);

        // Both dimensions are read in pixels, and their sum is the offset shared by the shake and
        // the fifth image's animator.
        final float shakingAmplitudeOffset = getContext().getResources().getDimension(R.dimen.layout_dimens_24) +
                getContext().getResources().getDimension(R.dimen.layout_dimens_2);

        imageAnimatorSet = ViewAnimations.createShakeGroupAnimator(mOneImg, mTwoImg, mThreeImg, mFourImg,
                shakingAmplitudeOffset);

        fifthAnimator = ViewAnimations.createTranslateFadeAnimator(mFiveImg, 500, 1000,
                shakingAmplitudeOffset, 0, 0, 1);
        fifthAnimator.setInterpolator(new AccelerateInterpolator());

    }

    /*
     * setup animators based on view
     */
    public void showSingleImage(int dimenOrientation, int resId) {

        // Both arguments are used as dimension resource ids, read in pixels and summed.
        final float shakingAmplitudeOffset = getContext().getResources().getDimension(dimenOrientation) +
                getContext().getResources().getDimension(resId);

        //设置切换的第二张的图片
        mFiveImg.setImageResource(R.mipmap.safe_permission_five);

        imageAnimatorSet = ViewAnimations.createShakeAnimatorSet(mOneImg, shakingAmplitudeOffset);
        //隐藏动画中其余的三张图片
        mTwoImg.setVisibility(GONE);
        mThreeImg.setVisibility(GONE);
        mFourImg.setVisibility(GONE);

        // The offset is negated here, unlike in setupAnimators and prepareAnimation.
        fifthAnimator = ViewAnimations.createTranslateFadeAnimator(mFiveImg, 500, 1000,
                -shakingAmplitudeOffset, 0, 0, 1);
        fifthAnimator.setInterpolator(new AccelerateInterpolator());

    }


    /**
     * Like setupAnimators, but the offset comes from two given dimension ids; it must be called
     * before startAnimation to affect the next run.
     */
    public void prepareAnimation(int dimenOrientation, int resId) {

        final float shakingAmplitudeOffset = getContext().getResources().getDimension(dimenOrientation) +
                getContext().getResources().getDimension(resId);

        imageAnimatorSet = ViewAnimations.createShakeGroupAnimator(mOneImg, mTwoImg, mThreeImg, mFourImg,
                shakingAmplitudeOffset);

        fifthAnimator = ViewAnimations.createTranslateFadeAnimator(mFiveImg, 500, 1000,
                shakingAmplitudeOffset, 0, 0, 1);
        fifthAnimator.setInterpolator(new AccelerateInterpolator());

    }


    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        // The fifth image stays hidden until its animator starts, and the listeners below tie that
        // start to the start of the shake.
        mFiveImg.setVisibility(GONE);

        fifthAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mFiveImg.setVisibility(VISIBLE);
            }
        });

        // Starting the fifth animator from the shake's start callback keeps the two in step, and
        // the end callback clears the flag so the next call can run.
        imageAnimatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                fifthAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });

        imageAnimatorSet.start();
    }

    public void stopAnimation() {
        // Clears the flag so startAnimation can run again, then cancels the shake set through
        // ViewAnimations.
        animating = false;
        ViewAnimations.cancelAnimator((Animator) imageAnimatorSet);
    }
}
