/*
 * Plays a staged black-hole animation for a list of package names. First the view scales and fades
 * in. Then the circle turns half a turn while a second image fades in and spins, and one icon per
 * package spirals clockwise into the centre, shrinking and fading. Finally the image and the view
 * fade out and the listener receives onHibernateFinished. Each stage starts the next from an end
 * callback, and the finishPending flag gates every step. Because cancelAllAnimations clears that
 * flag, the end callbacks its cancels fire stop the chain instead of advancing it. An empty
 * package list goes straight from the spin to the hide stage.
 */
package antivirus.power.security.booster.applock.widget.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.PackageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BlackHoleView extends FrameLayout
{
    /**
     * Copy of the names passed to startAnimation; each call replaces its contents.
     */
    private List<String> appPackages = new ArrayList<>();

    private ImageView circleImage;
    private ImageView rotateImage;
    private FrameLayout iconContainer;

    private AnimatorSet rotateAnimSet;
    private List<Animator> iconAnimators;
    private AnimatorSet iconsAnimSet;
    private AnimatorSet hideAnimSet;
    private AnimatorSet showAnimSet;

    /**
     * Supplies each icon's start angle and its delay factor.
     */
    private Random random = new Random();

    /**
     * Screen size taken once at construction, not the view's measured size; the icon path is
     * centred on it.
     */
    private int viewWidth;
    private int viewHeight;

    private BlackHoleView.OnAnimationEndListener animationListener;
    /**
     * True from startAnimation until the hide stage ends or cancelAllAnimations runs; every stage
     * callback checks it before going on.
     */
    private boolean finishPending;

    public BlackHoleView(Context context)
    {
        this(context, null);
    }

    public BlackHoleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public BlackHoleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.battery_saver_blackhole_view, this);
        circleImage = (ImageView) findViewById(R.id.battery_saver_blackhole_circle);
        rotateImage = (ImageView) findViewById(R.id.battery_saver_blackhole_rotate_img);
        iconContainer = (FrameLayout) findViewById(R.id.clean_apps_icon_container);
        viewWidth = DisplayUtil.getScreenWidth(getContext());
        viewHeight = DisplayUtil.getScreenHeight(getContext());
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    public void startAnimation(List<String> packageNames)
    {
        // Set before any animator starts, so that the first callback sees it.
        finishPending = true;
        appPackages.clear();
        appPackages.addAll(packageNames);

        createShowAnimator(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Cancelling the show set also ends it, so this check is what stops the chain at
                // this point.
                if (!finishPending)
                {
                    return;
                }
                // The rotate animator reports its end from its finite circle turn, so the chain
                // continues about 400 ms later even though the spinning image repeats forever.
                createRotateAnimator(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        if (finishPending)
                        {
                            showAppIcons();
                        }
                    }
                }).start();
            }
        }).start();
    }

    private void showAppIcons()
    {
        // With no packages there are no icons to animate, so the view is hidden at once.
        if (appPackages.isEmpty())
        {
            hideBlackHole();
            return;
        }

        iconAnimators = new ArrayList<>();
        iconsAnimSet = new AnimatorSet();

        for (int i = 0; i < appPackages.size(); i++)
        {
            ImageView icon = new ImageView(getContext());
            // Each icon is a 28 dp square and stays invisible until its animator starts.
            icon.setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayUtil.dpToPx(getContext(), 28), DisplayUtil.dpToPx(getContext(), 28)));
            icon.setImageDrawable(PackageHelper.getApplicationIconOrDefault(getContext().getPackageManager(),
                    appPackages.get(i)));
            icon.setVisibility(INVISIBLE);
            iconContainer.addView(icon);

            ValueAnimator iconAnim = createIconAnimator(icon);
            iconAnim.setDuration(1500);
            // Delays grow with the index times a random factor of 1 to 3. Index 2 with factor 2
            // waits 2 * 2 * 100 + 800 = 1200 ms, and index 0 always waits 800 ms.
            iconAnim.setStartDelay((random.nextInt(3) + 1) * i * 100 + 800);
            iconAnimators.add(iconAnim);
        }

        // All icons run in one set; its end, after the longest delay plus 1500 ms, starts the hide
        // stage.
        iconsAnimSet.playTogether(iconAnimators);
        iconsAnimSet.start();
        iconsAnimSet.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                hideBlackHole();
            }
        });
    }

    private AnimatorSet createShowAnimator(AnimatorListenerAdapter animatorListener)
    {
        // Stored so that cancelAllAnimations can cancel it.
        showAnimSet = new AnimatorSet();

        // The view grows from 30 % to full size while fading in, over 300 ms.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 0.3f, 1f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);

        showAnimSet.setDuration(300);
        showAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        showAnimSet.addListener(animatorListener);
        return showAnimSet;
    }

    private void hideBlackHole()
    {
        createHideAnimator(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The listener is told only if the run was not cancelled; the flag is cleared
                // either way, which ends the run.
                if (animationListener != null && finishPending)
                {
                    animationListener.onHibernateFinished();
                }
                finishPending = false;
            }
        }).start();
    }

    private AnimatorSet createRotateAnimator(AnimatorListenerAdapter listener)
    {
        rotateAnimSet = new AnimatorSet();
        // Turns the circle from 180 to 360 degrees over 350 ms after a 50 ms delay; this finite
        // piece carries the listener.
        ObjectAnimator enlargeAnim = ObjectAnimator.ofFloat(circleImage, "rotation", 180f, 360f);
        enlargeAnim.setDuration(350);
        enlargeAnim.setStartDelay(50);
        enlargeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        enlargeAnim.addListener(listener);

        // The spinning image fades in from 300 ms. From 500 ms it turns once every 500 ms,
        // repeating until the set is cancelled.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rotateImage, "alpha", 0f, 1f);
        alphaAnim.setDuration(300);
        alphaAnim.setStartDelay(300);
        alphaAnim.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(rotateImage, "rotation", 0f, 360f);
        rotateAnim.setDuration(500);
        rotateAnim.setStartDelay(500);
        rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnim.setRepeatMode(ValueAnimator.RESTART);
        rotateAnim.setInterpolator(new LinearInterpolator());

        rotateAnimSet.playTogether(enlargeAnim, rotateAnim, alphaAnim);
        rotateAnimSet.start();

        return rotateAnimSet;
    }

    private AnimatorSet createHideAnimator(AnimatorListenerAdapter listener)
    {
        hideAnimSet = new AnimatorSet();
        // The spinning image shrinks to half size and fades out over 300 ms.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rotateImage, "scaleX", 1f, 0.5f);
        scaleXAnim.setDuration(300);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rotateImage, "scaleY", 1f, 0.5f);
        scaleYAnim.setDuration(300);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rotateImage, "alpha", 1f, 0f);
        alphaAnim.setDuration(300);

        // The whole view then fades out, starting at 300 ms with the default duration; its end
        // marks the end of the run.
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        hideAnim.setStartDelay(300);
        hideAnim.setInterpolator(new AccelerateInterpolator());
        hideAnim.addListener(listener);

        hideAnimSet.playTogether(scaleXAnim, alphaAnim, scaleYAnim, hideAnim);
        return hideAnimSet;
    }

    private ValueAnimator createIconAnimator(final ImageView icon)
    {
        // startY equals cY, so the radius below reduces to cX, half the screen width: 540 px on a
        // 1080 px wide screen.
        int startY = viewHeight / 2;
        float cX = viewWidth / 2;
        float cY = viewHeight / 2;

        int randomValue = random.nextInt(360);
        final float radius = (float) Math.sqrt(Math.abs(0 - cX) * Math.abs(0 - cX) + Math.abs(startY - cY) * Math.abs(startY - cY));
        // The angle starts at a random 0..359 degrees and advances a further 270, three quarters
        // of a turn.
        final ValueAnimator animator = ValueAnimator.ofObject(new FloatHolderEvaluator(), new FloatHolder(randomValue), new FloatHolder(randomValue + 270));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float animProgress = animation.getAnimatedFraction();
                FloatHolder angle = (FloatHolder) animation.getAnimatedValue();
                // Spiral the icon toward the center while shrinking and fading it out
                float targetRadius = radius * (1 - animProgress);
                // Degrees are converted to radians. Angle 0 puts the icon straight above the
                // centre, and growing angles move it clockwise because y grows downward. Taking 12
                // dp from the height shifts the centre 6 dp up.
                float iconX = viewWidth / 2 - icon.getWidth() / 2 + targetRadius * (float) Math.sin(angle.value / 360 * 2 * Math.PI);
                float iconY = (viewHeight - DisplayUtil.dpToPx(getContext(), 12)) / 2 - icon.getHeight() / 2 - targetRadius * (float) Math.cos(angle.value / 360 * 2 * Math.PI);

                icon.setX(iconX);
                icon.setY(iconY);
                // Scale falls from 2 to 0, rotation goes through one full turn and alpha falls
                // from 1 to 0.
                icon.setScaleX(2 * (1 - animProgress));
                icon.setScaleY(2 * (1 - animProgress));
                icon.setRotation(360f * animProgress);
                icon.setAlpha(1 - animProgress);
            }
        });

        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // Icons stay invisible during their start delay and appear only when they begin to
                // move.
                icon.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                animator.cancel();
                icon.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                icon.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        return animator;
    }

    /**
     * Clears finishPending first, so the end callbacks fired by the cancels below neither start
     * the next stage nor notify the listener. The listener is then dropped, so a later run reports
     * nothing unless it is set again.
     */
    public void cancelAllAnimations()
    {
        finishPending = false;
        if (null != rotateAnimSet && rotateAnimSet.isRunning())
        {
            rotateAnimSet.cancel();
        }

        if (null != iconsAnimSet && iconsAnimSet.isRunning())
        {
            iconsAnimSet.cancel();
        }

        if (null != hideAnimSet && hideAnimSet.isRunning())
        {
            hideAnimSet.cancel();
        }

        if (null != showAnimSet && showAnimSet.isRunning())
        {
            showAnimSet.cancel();
        }

        if (null != animationListener)
        {
            animationListener = null;
        }
    }

    public void setOnAnimationListener(BlackHoleView.OnAnimationEndListener onAnimationListener)
    {
        this.animationListener = onAnimationListener;
    }

    /**
     * Callback for the end of a run that was not cancelled.
     */
    public interface OnAnimationEndListener
    {
        void onHibernateFinished();
    }
    
}
