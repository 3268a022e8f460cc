/*
 * Static helpers that build, start and stop Android property animations on views: fades, blinks,
 * slides, scales, rotations, flips, and a counter that animates a storage size in a TextView. Most
 * factory methods return an unstarted ObjectAnimator or AnimatorSet, so the caller decides when to
 * start it and must stop the infinitely repeating ones. flipViews, rotateViewsWithAnimators,
 * createPulseAnimator, animateByType, animateToView and showWithSlideIn start their animations
 * themselves. Several builders go through createTranslateFadeAnimator to move along Y and fade in
 * one animator, and the cancel helpers strip listeners before stopping so no callback fires during
 * teardown. Sizes and positions read from the views are taken at call time, so the views should
 * already be laid out.
 */
package antivirus.power.security.booster.applock.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.anim.ElasticInterpolator;

import java.util.Locale;

/**
 * View Animations
 */
public class ViewAnimations {
	public static void flipViews(final View from, final View to) {
		// The incoming view turns from edge-on (-90) to face-on, while the outgoing one turns from
		// face-on to edge-on (90). Swapping visibility at the edge-on moment hides the switch.
		final ObjectAnimator animator1 = ObjectAnimator.ofFloat(to, "rotationY", -90, 0);
		final ObjectAnimator animator2 = ObjectAnimator.ofFloat(from, "rotationY", 0, 90);
		animator1.setDuration(500);
		animator2.setDuration(500);
		// Chains the two halves: the incoming half only starts once the outgoing view has finished
		// turning, so a full flip takes 1000 ms.
		animator2.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				from.setVisibility(View.GONE);
				animator1.start();
				to.setVisibility(View.VISIBLE);
			}
		});
		animator2.start();
	}

	/**
	 * Runs three animators loaded from animator resources, whose property changes live in those
	 * resources. The after-rotate animator targets the incoming view and is started at once, then
	 * started again when the before-rotate animator on the outgoing view ends.
	 */
	public static void rotateViewsWithAnimators(Context context, final View from, final View to) {
		Animator animator1 = AnimatorInflater
						.loadAnimator(context, R.animator.common_before_rotate_anim);
		final Animator animator3 = AnimatorInflater
						.loadAnimator(context, R.animator.common_before_rotate_anim_reset);
		Animator animator2 = AnimatorInflater
						.loadAnimator(context, R.animator.common_after_rotate_anim);
		animator1.setTarget(from);
		animator2.setTarget(to);
		// The reset animator shares the outgoing view as its target, so starting it at the end
		// restores whatever the before-rotate animator changed on that view.
		animator3.setTarget(from);

		animator2.start();

		animator1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The reset runs while the view is being made invisible, so the view is back in
				// its original state for any later reuse.
				animator3.start();
				from.setVisibility(View.INVISIBLE);
				to.setVisibility(View.VISIBLE);
				animator2.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		animator1.start();
	}

	/**
	 * The reverse argument is passed straight to setRepeatMode, so callers pass a repeat-mode
	 * constant such as 2 for reverse or 1 for restart. Opacity cycles between 1 and 0, one second
	 * per pass, with no end; the caller must cancel it.
	 */
	public static ObjectAnimator createBlinkAnimator(View view, int reverse) {
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha",
				new float[]{1f, 0f});
		alphaAnimator.setDuration(1000);
		alphaAnimator.setRepeatMode(reverse);
		alphaAnimator.setRepeatCount(Animation.INFINITE);
		return alphaAnimator;
	}

	/**
	 * Returns a view-animation (not property-animator) blink of 700 ms per pass that reverses
	 * forever; it must be applied with View.startAnimation to take effect.
	 */
	public static AlphaAnimation createAlphaBlink(View view) {
		AlphaAnimation alphaAnimator = new AlphaAnimation(1F, 0F);
		alphaAnimator.setDuration(700);
		alphaAnimator.setRepeatMode(Animation.REVERSE);
		alphaAnimator.setRepeatCount(Animation.INFINITE);
		return alphaAnimator;
	}

	/**
	 * The set's duration overrides both children's durations. With a repeat count of 1 each axis
	 * plays 1 → 1.05 → 1 twice, so a 400 ms duration gives two 5% pulses lasting 800 ms in all.
	 * The set is already started when returned.
	 */
	public static AnimatorSet createPulseAnimator(View view, int duration) {
		AnimatorSet pulseAnimatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{
				1f, 1.05f, 1f});
		scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
		scaleX.setRepeatMode(Animation.RESTART);
		scaleX.setRepeatCount(1);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{
				1f, 1.05f, 1f});
		scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
		scaleY.setRepeatMode(Animation.RESTART);
		scaleY.setRepeatCount(1);
		pulseAnimatorSet.setDuration(duration);
		pulseAnimatorSet.play(scaleX).with(scaleY);
		pulseAnimatorSet.start();
		return pulseAnimatorSet;
	}

	/**
	 * The listener makes a hidden view visible only when the slide actually begins, so the view
	 * does not show up early during a start delay.
	 */
	public static ObjectAnimator createSlideYAnimator(final View view, int duration, float fromY, float toY) {
		ObjectAnimator slideY = ObjectAnimator.ofFloat(view, "translationY", new float[]{fromY, toY});
		slideY.setDuration(duration);
		slideY.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				view.setVisibility(View.VISIBLE);
			}
		});
		return slideY;
	}

	public static ObjectAnimator createFadeInAnimator(final View view, int duration) {
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
		alphaAnimator.setDuration(duration);
		alphaAnimator.setRepeatCount(0);
		// Alpha is forced to 0 before the view becomes visible, so a view that was hidden at full
		// opacity does not flash for one frame.
		alphaAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				view.setAlpha(0f);
				view.setVisibility(View.VISIBLE);
			}
		});
		return alphaAnimator;
	}

	/**
	 * Repeats forever from the start value; for a continuous spin, from and to should differ by a
	 * full turn, such as 0 and 360.
	 */
	public static ObjectAnimator createRotationAnimator(View view, float from, float to, int duration) {
		ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", from, to);
		rotateAnimator.setDuration(duration);
		rotateAnimator.setRepeatCount(Animation.INFINITE);
		rotateAnimator.setRepeatMode(Animation.RESTART);
		return rotateAnimator;
	}

	/**
	 * Raises the view 20 px and lowers it again, repeating forever; the caller must cancel it.
	 */
	public static ObjectAnimator createBounceAnimator(final View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{
				0, -20});
		animator.setDuration(1000);
		animator.setRepeatCount(Animation.INFINITE);
		animator.setRepeatMode(Animation.REVERSE);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				view.setVisibility(View.VISIBLE);
			}
		});
		return animator;
	}

	/**
	 * Counts up from 50 to the target size in the text view, always in MB internally. A GB target
	 * is multiplied by 1024 first, so 2.5 GB animates 50 → 2560.
	 */
	public static ValueAnimator animateStorageText(final TextView textView, float endData, final FileSizeUtils.SizeUnit sizeUnit, int duration, int startDelay) {
		final boolean supportGb = FileSizeUtils.SizeUnit.GB.equals(sizeUnit);
		if (supportGb) {
			endData *= (float) 1024;
		}
		final float endNumber = endData;

		ValueAnimator animator = ValueAnimator.ofFloat(50, endNumber);
		animator.setDuration(duration);
		animator.setStartDelay(startDelay);
		// At the end the exact target replaces the last rounded frame: 2560 is divided back to 2.5
		// and joined with the unit's string form, using Float's default formatting rather than one
		// decimal.
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				String text;
				if (supportGb) {
					text = String.valueOf(endNumber / 1024) + sizeUnit;
				} else {
					text = String.valueOf(endNumber) + sizeUnit;
				}
				textView.setText(text);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.addUpdateListener(animation -> updateStorageText(supportGb, 1024, textView, animation));
		return animator;
	}

	/**
	 * Formats each frame with one decimal in the English locale so the decimal point is always a
	 * dot. In GB mode a frame above 1024 is shown in GB (1536 → "1.5" plus GB); smaller frames and
	 * all non-GB frames are shown in MB (512 → "512.0" plus MB).
	 */
	private static void updateStorageText(boolean supportGb, final int GB_UNIT, TextView textView, ValueAnimator animation) {
		final Float data = (Float) animation.getAnimatedValue();
		if (data != null) {
			String text;
			if (supportGb && data > 1024.0F) {
				text = String.format(Locale.ENGLISH, "%.1f", data / GB_UNIT) + FileSizeUtils.SizeUnit.GB;
			} else {
				text = String.format(Locale.ENGLISH, "%.1f", data) + FileSizeUtils.SizeUnit.MB;
			}
			textView.setText(text);
		}
	}

	/**
	 * 使 View 执行简单的平移、淡入淡出动画效果。
	 *
	 * @param animatorType 0 上移，1 下移，2 淡出，3 淡入，其他值淡出。
	 */
	public static void animateByType(View view, int animatorType) {

		// Only type 3 sets a duration (2000 ms); the other types use the animator's default
		// duration.
		ObjectAnimator anim = null;
		switch (animatorType) {
			case 0:
				// The distance is the view's current height, so a view that has not been laid out
				// yet (height 0) does not move.
				anim = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight());
				break;
			case 1:
				anim = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
				break;
			case 2:
				anim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
				break;
			case 3:
				anim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
				anim.setDuration(2000);
				break;
			default:
				anim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
				break;
		}
		anim.start();
	}

	/**
	 * 使 View 从当前位置移向一个 View，并缩放相应的倍数。
	 *
	 * @param view  需要位移的 View。
	 * @param toView view 要移向的 View
	 * @param scale view 缩放的比例
	 */
	public static void animateToView(final View view, View toView, float scale) {
		// The view scales about its centre (the default pivot), so its top edge moves down by
		// height*(1-scale)/2; subtracting that aligns the scaled top edge with the target's top.
		// Example: y=100, height=200, scale=0.5 puts the scaled top at 150, and with target y=400
		// the shift is 250.
		ValueAnimator translationAnimation1 = ValueAnimator.ofFloat(0, toView.getY()
				- (view.getY() + view.getHeight() * (1 - scale) / 2));
		// Translation starts from 0 rather than from the current translation, so any existing
		// translation on the view is overwritten on the first frame.
		translationAnimation1.setTarget(view);
		translationAnimation1
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						view.setTranslationY(value);
					}
				});
		// The same correction applies horizontally: the scaled left edge is aligned with the
		// target view's left edge.
		ValueAnimator translationAnimation2 = ValueAnimator.ofFloat(0, toView.getX()
				- (view.getX() + view.getWidth() * (1 - scale) / 2));
		translationAnimation2.setTarget(view);
		translationAnimation2
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						view.setTranslationX(value);
					}
				});
		ValueAnimator scaleAnimation1 = ValueAnimator.ofFloat(1, scale);
		scaleAnimation1.setTarget(view);
		scaleAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				view.setScaleX(value);
			}
		});

		ValueAnimator scaleAnimation2 = ValueAnimator.ofFloat(1, scale);
		scaleAnimation2.setTarget(view);
		scaleAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				view.setScaleY(value);
			}
		});

		// All four value animators share the set's 400 ms, so the move and the shrink finish
		// together.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(400);
		animatorSet.playTogether(translationAnimation1, translationAnimation2, scaleAnimation1, scaleAnimation2);
		animatorSet.start();
	}

	/**
	 * The integer positions are widened to float, so only whole-pixel start and end offsets can be
	 * given here.
	 */
	public static ObjectAnimator createTranslationYAnimator(View view, int startY, int endY, long duration) {
		ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", new float[]{startY, endY});
		translationY.setDuration(duration);
		return translationY;
	}

	public static ObjectAnimator createTranslationXAnimator(View view, float startX, float endX, long duration) {
		ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", new float[]{startX, endX});
		translationX.setDuration(duration);
		return translationX;
	}

	public static ObjectAnimator createAlphaAnimator(View view, float startAlpha, float endAlpha, long duration) {
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{startAlpha, endAlpha});
		alpha.setDuration(duration);
		return alpha;
	}

	/**
	 * The set's duration applies to both axis animators, so the view scales uniformly.
	 */
	public static AnimatorSet createScaleAnimatorSet(View view, float startScale, float endScale, long duration) {
		AnimatorSet scaleAnimatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{startScale, endScale});
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{startScale, endScale});
		scaleAnimatorSet.setDuration(duration);
		scaleAnimatorSet.play(scaleX).with(scaleY);
		return scaleAnimatorSet;
	}

	public static ObjectAnimator createRotationYAnimator(View view, float startRotationY, float endRotationY,
	                                                     int repeatCount, long duration) {
		ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotationY", new float[]{startRotationY, endRotationY});
		// The repeat count is passed through unchanged; -1 makes it spin forever, and 0 plays it
		// once.
		rotation.setRepeatCount(repeatCount);
		rotation.setDuration(duration);
		return rotation;
	}

	/**
	 * The view is made visible before the set starts, and it begins fully transparent one
	 * view-height below its resting position; a height of 0 before layout leaves only the fade.
	 */
	public static void showWithSlideIn(View view, int animTime) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

		int offset = 0;
		//off-screen bottom
		ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(view, "translationY", view.getHeight() + offset, 0);
		translateYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.setDuration(animTime);
		animatorSet.playTogether(fadeAnim, translateYAnim);
		animatorSet.start();
		animatorSet.addListener(new Animator.AnimatorListener() {
			public void onAnimationCancel(Animator animation) {
			}

			public void onAnimationEnd(Animator animation) {

			}

			public void onAnimationRepeat(Animator animation) {
			}

			public void onAnimationStart(Animator animation) {
			}
		});
	}

	/**
	 * Drops the view from translationY above its resting place down to 0 while fading it in. The
	 * accelerate interpolator set on the set is pushed to its child, so the fall speeds up.
	 */
	public static AnimatorSet createShakeAnimatorSet(View getStartedBtn, float translationY) {
		float startTranslationY = -translationY;
		ObjectAnimator translateAnimator = createTranslateFadeAnimator(getStartedBtn, 1000, 0,
				startTranslationY, 0, 0, 1);
		AnimatorSet setDown = new AnimatorSet();
		setDown.setDuration(1000);
		setDown.setInterpolator(new AccelerateInterpolator());
		setDown.playTogether(translateAnimator);
		return setDown;
	}

	/**
	 * Starts all four buttons at rest and fully opaque, then rises them by 0, 1, 2 and 3 units
	 * while fading them out together. With a unit of 10, btn1 stays put and btn2 to btn4 end at
	 * -10, -20 and -30.
	 */
	public static AnimatorSet createShakeGroupAnimator(View btn1, View btn2, View btn3, View btn4, float translationUnit) {
		float startTranslationY1 = -translationUnit * 3;
		float startTranslationY2 = -translationUnit * 2;
		float startTranslationY3 = -translationUnit;
		float startTranslationY4 = 0;

		ObjectAnimator translateAnimator1 = createTranslateFadeAnimator(btn4, 1500, 0,
				startTranslationY4, startTranslationY1, 1, 0);

		ObjectAnimator translateAnimator2 = createTranslateFadeAnimator(btn3, 1500, 0,
				startTranslationY4, startTranslationY2, 1, 0);

		ObjectAnimator translateAnimator3 = createTranslateFadeAnimator(btn2, 1500, 0,
				startTranslationY4, startTranslationY3, 1, 0);

		ObjectAnimator translateAnimator4 = createTranslateFadeAnimator(btn1, 1500, 0,
				startTranslationY4, startTranslationY4, 1, 0);

		AnimatorSet setDown = new AnimatorSet();
		setDown.setDuration(1500);
		setDown.setInterpolator(new AccelerateInterpolator());
		setDown.playTogether(translateAnimator1, translateAnimator2, translateAnimator3, translateAnimator4);
		return setDown;
	}

	public static ObjectAnimator createMarginTopAnimator(View view, float startY, float endY) {
		// ObjectAnimator finds the property by reflection, so the target's class must provide a
		// setMarginTop(float) setter or the animation changes nothing.
		ObjectAnimator marginTop = ObjectAnimator.ofFloat(view, "marginTop", new float[]{startY, endY});
		marginTop.setDuration(350);
		return marginTop;
	}

	public static ObjectAnimator createDismissAnimator(Context context, View viewBar) {
		// Slides the bar down from one 56-dimension height above its place to 0 while fading it
		// in. The 300 ms passed here is replaced by 350 ms just below.
		ObjectAnimator dismiss = createTranslateFadeAnimator(viewBar, 300, 0,
				-context.getResources().getDimension(R.dimen.layout_dimens_56), 0, 0, 1);
		dismiss.setDuration(350);
		dismiss.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Listeners are removed before the animator is ended, so this end callback is not
				// triggered again from inside itself.
				cancelAnimator(dismiss);
			}
		});
		return dismiss;
	}

	/**
	 * Listeners are removed first so neither end() nor cancel() notifies them. end() jumps the
	 * properties to their final values before cancel() runs.
	 */
	public static void cancelAnimator(Animator animator) {
		if (animator != null) {
			animator.removeAllListeners();
			animator.end();
			animator.cancel();
		}
	}

	public static ObjectAnimator createTranslateFadeAnimator(View view, long duration, long startDelay,
	                                                         float startY, float endY,
	                                                         float startAlpha, float endAlpha) {
		// Both properties ride on one animator, so the move and the fade share one start delay,
		// duration and interpolator and cannot drift apart.
		ObjectAnimator translateAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat("translationY", startY, endY),
				PropertyValuesHolder.ofFloat("alpha", startAlpha, endAlpha));
		translateAnimator.setStartDelay(startDelay);
		translateAnimator.setDuration(duration);
		return translateAnimator;
	}

	public static AnimatorSet createBounceInAnimator(View view) {

		// Keyframes are spread evenly over 750 ms, so the view overshoots to 1.2, dips to 0.9, and
		// settles through 1.05 to 1 at roughly every 190 ms.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
				0f, 1.2f, 0.9f, 1.05f, 1f);
		scaleX.setDuration(750);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
				0f, 1.2f, 0.9f, 1.05f, 1f);
		scaleY.setDuration(750);
		// Opacity reaches 1 within the first 100 ms, so the view is fully visible for most of the
		// bounce. The 250 ms delay on the set postpones all three animators.
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
		alphaAnimator.setDuration(100);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleX, scaleY, alphaAnimator);
		animatorSet.setStartDelay(250);
		return animatorSet;
	}

	public static AnimatorSet createSlideImagesAnimator(final ImageView leftView, final ImageView rightView, int widthOverlay) {
		leftView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		// The two images cross in opposite directions. With width 100 and an overlay of 20, the
		// left one moves -100 → 120 and the right one moves 120 → -120.
		ObjectAnimator imageLeftAnimator = ObjectAnimator.ofFloat(leftView, "translationX",
				-leftView.getWidth(), leftView.getWidth() + widthOverlay);
		ObjectAnimator imageRightAnimator = ObjectAnimator.ofFloat(rightView, "translationX",
				rightView.getWidth() + widthOverlay, -widthOverlay - rightView.getWidth());
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(700);
		animatorSet.playTogether(imageLeftAnimator, imageRightAnimator);
		return animatorSet;
	}

	public static ObjectAnimator createImageSlideAnimator(ImageView view, int widthOverlay) {
		// Width is read when the animator is built, so an image that is not yet laid out gives a
		// slide of only the overlay distance.
		int width = view.getWidth();
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
				-width, width + widthOverlay);
		animator.setDuration(750);
		return animator;
	}

	/**
	 * Acts only while the animator is running. Listeners are removed first, so cancel() and end()
	 * notify nobody.
	 */
	public static void cancelRunningAnimator(Animator animator) {
		if (animator != null && animator.isRunning()) {
			animator.removeAllListeners();
			animator.cancel();
			animator.end();
		}
	}

	/**
	 * Null-tolerant teardown for a set: listeners are dropped, then the set is cancelled and
	 * ended.
	 */
	public static void cancelAnimatorSet(AnimatorSet animatorSet) {
		if (animatorSet != null) {
			animatorSet.removeAllListeners();
			animatorSet.cancel();
			animatorSet.end();
		}
	}

	public static void cancelObjectAnimator(ObjectAnimator objectAnimator) {
		if (objectAnimator != null) {
			objectAnimator.removeAllListeners();
			objectAnimator.cancel();
			objectAnimator.end();
		}
	}

	/**
	 * Grows the view from nothing to full size on both axes. The set's ElasticInterpolator and
	 * duration are applied to both children.
	 */
	public static AnimatorSet createScaleInAnimator(View view, int duration) {
		AnimatorSet setupAnimatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
		setupAnimatorSet.setDuration(duration);
		setupAnimatorSet.setInterpolator(new ElasticInterpolator());
		setupAnimatorSet.play(scaleX).with(scaleY);
		return setupAnimatorSet;
	}

	public static AnimatorSet createScaleRotateAnimator(View view, int duration, int startDelay) {
		AnimatorSet setupAnimatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
		// The rotation unwinds from -80 degrees to upright while the view scales up, and all three
		// share the set's delay, duration and interpolator.
		ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", -80f, 0f);
		setupAnimatorSet.setDuration(duration);
		setupAnimatorSet.setStartDelay(startDelay);
		setupAnimatorSet.setInterpolator(new ElasticInterpolator());
		setupAnimatorSet.play(scaleX).with(scaleY).with(rotation);
		return setupAnimatorSet;
	}
}
