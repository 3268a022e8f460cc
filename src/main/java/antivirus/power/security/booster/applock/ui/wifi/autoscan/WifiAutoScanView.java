/*
 * Scanning-state window that shows the network name, the check currently running, and a spinner or
 * result icon for that check. An icon is swept back and forth across the screen. startScan starts
 * the sweep, which keeps looping through the end listeners of the slide animators until dismiss
 * cancels all four animators.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.widget.SpinKitView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WifiAutoScanView extends WifiAutoScanWindow {
  @BindView(R.id.wifi_auto_scan_wifi_name_tv) TextView mWifiAutoScanWifiNameTv;

  @BindView(R.id.wifi_auto_scan_animation_im) ImageView mWifiAutoScanAnimationIm;
  @BindView(R.id.wifi_auto_scan_wifi_scan_item_name_tv) TextView mWifiAutoScanWifiScanItemNameTv;
  @BindView(R.id.wifi_safe_img) ImageView mWifiSafeImg;
  @BindView(R.id.wifi_safe_pb) SpinKitView mWifiSafePb;

  private View rootView;
  private ObjectAnimator rotateAnimator;
  private ObjectAnimator slideOutAnimator;
  private ObjectAnimator slideInAnimator;
  private ObjectAnimator rotateBackAnimator;
  /**
   * Direction flag shared by both slide listeners. Each end listener hands off only when the flag
   * matches the direction its own slide set at start, and then starts the next leg.
   */
  private boolean movingRight = false;

  /**
   * Can be called any time after construction, since initView has already bound the text view.
   */
  public void setWifiName(String name) {
    mWifiAutoScanWifiNameTv.setText(name);
  }

  @Override void initView() {
    rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_scanning, null);
    ButterKnife.bind(this, rootView);
  }

  public void startScan() {
    startAnimation();
  }

  // Slides the icon across the screen and back, flipping it at each turn.
  private void startAnimation() {
    WindowManager wm = (WindowManager) FreeSecurityApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    // measure(0, 0) passes UNSPECIFIED specs, which gives the image's natural width before it has
    // been laid out.
    mWifiAutoScanAnimationIm.measure(0, 0);
    int width = mWifiAutoScanAnimationIm.getMeasuredWidth();
    // For example, a 96 px icon on a 1080 px display travels 96 + 1080 = 1176 px.
    float distance = (float) (width + wm.getDefaultDisplay().getWidth());
    slideInAnimator = ViewAnimations.createTranslationXAnimator(mWifiAutoScanAnimationIm, 0,
        distance, 1000);
    slideOutAnimator = ViewAnimations.createTranslationXAnimator(mWifiAutoScanAnimationIm,
        distance, 0, 1000);

    // The two flips mirror each other. rotateAnimator turns the icon from 0 to 180 degrees before
    // the leftward leg, and rotateBackAnimator turns it from -180 back to 0 before the next
    // rightward leg.
    rotateBackAnimator =
        ViewAnimations.createRotationYAnimator(mWifiAutoScanAnimationIm, -180, 0, 0, 100);
    rotateAnimator =
        ViewAnimations.createRotationYAnimator(mWifiAutoScanAnimationIm, 0, 180, 0, 100);

    slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    slideInAnimator.addListener(new Animator.AnimatorListener() {
      // At the far side the icon flips, the leftward slide starts, and the flag is set to
      // leftward.
      @Override public void onAnimationEnd(Animator animation) {
        if (movingRight) {
          rotateAnimator.start();
          slideInAnimator.cancel();
          slideOutAnimator.start();
          movingRight = false;
        }
      }

      @Override public void onAnimationStart(Animator animation) {
        movingRight = true;
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    slideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    slideOutAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationEnd(Animator animation) {
        // Back at the start the icon flips back, the rightward slide restarts, and the flag is set
        // to rightward.
        if (!movingRight) {
          rotateBackAnimator.start();
          slideOutAnimator.cancel();
          slideInAnimator.start();
          movingRight = true;
        }
      }

      @Override public void onAnimationStart(Animator animation) {
        movingRight = false;
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    slideInAnimator.start();
  }

  @Override public View getView() {
    return rootView;
  }

  /**
   * The animators are still null if startScan never ran; cancelAnimator skips them in that case.
   */
  @Override public void dismiss() {
    cancelAnimator(slideOutAnimator);
    cancelAnimator(slideInAnimator);
    cancelAnimator(rotateAnimator);
    cancelAnimator(rotateBackAnimator);
  }

  private void cancelAnimator(ObjectAnimator animator) {
    if (animator != null) {
      // Listeners are removed first because cancel and end report onAnimationEnd, which would
      // otherwise start the next leg and keep the loop running.
      animator.removeAllListeners();
      animator.cancel();
      animator.end();
    }
  }

  public void updateScanItem(WifiCheckItem item) {
    mWifiAutoScanWifiScanItemNameTv.setText(item.getTitle());
    // isShown chooses between a result and an in-progress check. When the item is shown, isChecked
    // picks the completed or alert icon and the spinner is hidden; otherwise only the spinner is
    // visible.
    if (item.isShown()) {
      if (item.isChecked()) {
        mWifiSafeImg.setImageResource(R.mipmap.wifi_security_completed);
      } else {
        mWifiSafeImg.setImageResource(R.mipmap.wifi_security_alert);
      }
      mWifiSafePb.setVisibility(View.GONE);
      mWifiSafeImg.setVisibility(View.VISIBLE);
    } else {
      mWifiSafePb.setVisibility(View.VISIBLE);
      mWifiSafeImg.setVisibility(View.GONE);
    }
  }
}
