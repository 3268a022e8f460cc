/*
 * Plays the memory-scan loading sequence. Seven app icons fade in one after another, an optional
 * counter rises from 0 to the memory percentage, and a scan view spins turn after turn until
 * setFinish(true). After that, the whole view fades out and the listener given to startLoading is
 * notified. The caller supplies the size views, the percentage and the package list before
 * startLoading, because the animators read those fields when they are built. The rotation's end
 * listener, the finished flag and restartRotate form the loop, and stopAnimations tears it down.
 */
package antivirus.power.security.booster.applock.widget.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class MemoryLoadingOreoView extends PercentRelativeLayout {

  private View scanView;
  private SimpleDraweeView boostIcon1, boostIcon2, boostIcon3, boostIcon4, boostIcon5, boostIcon6, boostIcon7;
  private View sizeLayout;
  private View sizeInfoLayout;
  private int memoryPercent;
  private TextView sizeText;
  private TextView unitText;
  private AnimatorSet entranceSet;
  private ObjectAnimator rotateAnim;
  private AnimatorSet exitSet;
  /**
   * Maps a package name to a path where a cached icon file may exist; loadIcon falls back to the
   * package manager when there is no such file.
   */
  private IconCache pathResolver;
  private PackageManager packageManager;
  /**
   * Read only at the end of each scan turn, so a change takes effect when the current turn
   * completes.
   */
  private boolean finished;
  /**
   * Attached to the fade-out set, so its onAnimationEnd marks the end of the whole sequence.
   */
  private AnimatorListenerAdapter endListener;

  public MemoryLoadingOreoView(Context context) {
    this(context, null);
  }

  public MemoryLoadingOreoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MemoryLoadingOreoView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    packageManager = context.getPackageManager();
    pathResolver = new IconCache(context);
    View.inflate(context, R.layout.memory_loading_oreo, this);

    scanView = findViewById(R.id.wifi_boost_scan_view);
    boostIcon1 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon1);
    boostIcon2 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon2);
    boostIcon3 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon3);
    boostIcon4 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon4);
    boostIcon5 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon5);
    boostIcon6 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon6);
    boostIcon7 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon7);
  }

  public void setSizeTxt(TextView sizeText) {
    this.sizeText = sizeText;
  }

  public void setUnitTxt(TextView unitText) {
    this.unitText = unitText;
  }

  public void setSizeInfoLayout(View sizeInfoLayout) {
    this.sizeInfoLayout = sizeInfoLayout;
  }

  public void setSizeLayout(View sizeLayout) {
    this.sizeLayout = sizeLayout;
  }

  public void setMemoryPercent(int memoryPercent) {
    this.memoryPercent = memoryPercent;
  }

  /**
   * sizeText must be set whenever sizeInfoLayout is, because the counter writes to it on every
   * frame. Both animations begin together, and the rotation's 400 ms delay lets the first icons
   * appear before the scan spins.
   */
  public void startLoading(AnimatorListenerAdapter listener) {
    this.endListener = listener;
    buildLoadingAnim();
    entranceSet.start();
    rotateAnim.start();
  }

  /**
   * Fills the icon slots in list order; only the first seven names are used, and with fewer names
   * the remaining slots keep whatever they showed.
   */
  public void setPkgsList(List<String> pkgs) {
    if (pkgs.isEmpty()) {
      return;
    }
    for (int i = 0; i < pkgs.size(); i++) {
      String pkg = pkgs.get(i);
      switch (i) {
        case 0:
          loadIcon(boostIcon1, pkg);
          break;
        case 1:
          loadIcon(boostIcon2, pkg);
          break;
        case 2:
          loadIcon(boostIcon3, pkg);
          break;
        case 3:
          loadIcon(boostIcon4, pkg);
          break;
        case 4:
          loadIcon(boostIcon5, pkg);
          break;
        case 5:
          loadIcon(boostIcon6, pkg);
          break;
        case 6:
          loadIcon(boostIcon7, pkg);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Prefers a cached icon file, loaded by file URI. Otherwise, for a non-empty name, it uses the
   * icon from the package manager or the helper's default. With no file and an empty name, the
   * view is left unchanged.
   */
  private void loadIcon(ImageView imageView, String pkgName) {
    String path = pathResolver.getIconPath(pkgName);
    File iconFile = new File(path);
    if (iconFile.isFile() && iconFile.exists()) {
      imageView.setImageURI(Uri.fromFile(iconFile));
    } else if (!TextUtils.isEmpty(pkgName)) {
      imageView.setImageDrawable(
          PackageHelper.getApplicationIconOrDefault(packageManager, pkgName));
    }
  }

  /**
   * end, unlike cancel, jumps each animator to its final values and still calls its end listeners.
   * The icons therefore end fully visible, and endListener runs if the fade was in progress.
   */
  public void stopAnimations() {
    if (entranceSet != null && entranceSet.isRunning()) {
      entranceSet.end();
    }
    if (exitSet != null && exitSet.isRunning()) {
      exitSet.end();
    }
    if (rotateAnim != null && rotateAnim.isRunning()) {
      rotateAnim.end();
    }
    // Runs after rotateAnim is ended because that end listener may have just posted restartRotate
    // 100 ms ahead; removing it here keeps the loop from starting again.
    if (scanView != null) {
      scanView.removeCallbacks(restartRotate);
    }
  }

  public void setFinish(boolean finished) {
    this.finished = finished;
  }

  /**
   * Posted on scanView, so stopAnimations can remove it through the same view.
   */
  private Runnable restartRotate = new Runnable() {
    @Override public void run() {
      rotateAnim.start();
    }
  };

  private void playFadeOut() {
    buildFadeOut();
    exitSet.start();
  }

  /**
   * Builds a new set each time: 400 ms from opaque to transparent on this whole view.
   */
  private void buildFadeOut() {
    exitSet = new AnimatorSet();
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
    animator.setDuration(400);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());

    exitSet.playTogether(animator);
    exitSet.addListener(endListener);
  }

  private void buildLoadingAnim() {
    entranceSet = new AnimatorSet();
    ObjectAnimator showSizeLayout = null;
    ValueAnimator valueAnimator = null;

    if (sizeInfoLayout != null) {
      // The panel fades in from 300 to 700 ms, then the counter counts up from 700 to 1900 ms,
      // e.g. reaching 65 when memoryPercent is 65.
      showSizeLayout = ObjectAnimator.ofFloat(sizeInfoLayout, "alpha", 0f, 1f);
      showSizeLayout.setDuration(400);
      showSizeLayout.setStartDelay(300);
      showSizeLayout.setInterpolator(new AccelerateDecelerateInterpolator());

      valueAnimator = ValueAnimator.ofInt(0, memoryPercent);
      valueAnimator.setDuration(1200);
      valueAnimator.setStartDelay(700);
      valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          int value = (Integer) animation.getAnimatedValue();
          (sizeText).setText(String.valueOf(value));
        }
      });
    }

    // Delays of 150, 250, 350, 450, 750, 825 and 1000 ms, each with a 300 ms fade, stagger the
    // icons; the last is fully shown at 1300 ms.
    ObjectAnimator boostAni_1 = ObjectAnimator.ofFloat(boostIcon1, "alpha", 0, 1);
    boostAni_1.setDuration(300);
    boostAni_1.setStartDelay(150);

    ObjectAnimator boostAni_2 = ObjectAnimator.ofFloat(boostIcon2, "alpha", 0, 1);
    boostAni_2.setDuration(300);
    boostAni_2.setStartDelay(250);

    ObjectAnimator boostAni_3 = ObjectAnimator.ofFloat(boostIcon3, "alpha", 0, 1);
    boostAni_3.setDuration(300);
    boostAni_3.setStartDelay(350);

    ObjectAnimator boostAni_4 = ObjectAnimator.ofFloat(boostIcon4, "alpha", 0, 1);
    boostAni_4.setDuration(300);
    boostAni_4.setStartDelay(450);

    ObjectAnimator boostAni_5 = ObjectAnimator.ofFloat(boostIcon5, "alpha", 0, 1);
    boostAni_5.setDuration(300);
    boostAni_5.setStartDelay(750);

    ObjectAnimator boostAni_6 = ObjectAnimator.ofFloat(boostIcon6, "alpha", 0, 1);
    boostAni_6.setDuration(300);
    boostAni_6.setStartDelay(825);

    ObjectAnimator boostAni_7 = ObjectAnimator.ofFloat(boostIcon7, "alpha", 0, 1);
    boostAni_7.setDuration(300);
    boostAni_7.setStartDelay(1000);

    // The first turn starts after 400 ms and takes 1200 ms, ending at 1600 ms.
    rotateAnim = ObjectAnimator.ofFloat(scanView, "rotation", 0f, 360f);
    rotateAnim.setDuration(1200);
    rotateAnim.setStartDelay(400);
    rotateAnim.setInterpolator(new LinearInterpolator());
    rotateAnim.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // Cleared so that restarts are not delayed again. Example: setFinish(true) at 2000 ms lets
        // the second turn run from 1700 to 2900 ms, then the fade runs until 3300 ms, when
        // endListener fires.
        rotateAnim.setStartDelay(0);
        if (!finished) {
          scanView.postDelayed(restartRotate, 100);
        } else {
          playFadeOut();
        }
      }
    });
    // The size animators exist only when sizeInfoLayout was set, so otherwise the set is assembled
    // without them.
    if (sizeInfoLayout != null) {
      entranceSet.playTogether(showSizeLayout, valueAnimator, boostAni_1, boostAni_2, boostAni_3,
          boostAni_4, boostAni_5, boostAni_6, boostAni_7);
    } else {
      entranceSet.playTogether(boostAni_1, boostAni_2, boostAni_3,
          boostAni_4, boostAni_5, boostAni_6, boostAni_7);
    }
  }

}
