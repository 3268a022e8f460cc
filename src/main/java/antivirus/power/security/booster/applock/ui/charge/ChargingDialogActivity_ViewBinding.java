/*
 * Binds the charging dialog's views and tap handlers onto a ChargingDialogActivity through
 * ButterKnife helpers, and undoes all of it in unbind. The constructor finds each required view in
 * the source, casts it into an activity field where one exists, and keeps a private reference to
 * every clickable view so its listener can be removed later. Four views (emoji, status title,
 * status text, info layout) route taps to clickToBattery, while the close and settings images
 * route to clickClose and clickSetting. unbind may run only once; a second call throws.
 */
package antivirus.power.security.booster.applock.ui.charge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.charge.ChargeInfoItemView;
import antivirus.power.security.booster.applock.widget.charge.EmojyView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChargingDialogActivity_ViewBinding<T extends ChargingDialogActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These private references exist so unbind can reach each clickable view and clear its listener;
   * the close and settings images have no activity field, so these are their only references.
   */
  private View emojyViewRef;

  private View statusTitleViewRef;

  private View statusTxtViewRef;

  private View infoLayoutViewRef;

  private View closeImgViewRef;

  private View settingImgViewRef;

  public ChargingDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.charge_dialog_emojy_view, "field 'mEmojyView' and method 'clickToBattery'");
    target.mEmojyView = Utils.castView(view, R.id.charge_dialog_emojy_view, "field 'mEmojyView'", EmojyView.class);
    emojyViewRef = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely on one it has
    // passed on, so a quick double tap calls clickToBattery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_status_title_txt, "field 'mStatusTitle' and method 'clickToBattery'");
    target.mStatusTitle = Utils.castView(view, R.id.charge_dialog_status_title_txt, "field 'mStatusTitle'", TextView.class);
    statusTitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_status_txt, "field 'mStatusTxt' and method 'clickToBattery'");
    target.mStatusTxt = Utils.castView(view, R.id.charge_dialog_status_txt, "field 'mStatusTxt'", TextView.class);
    statusTxtViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_info_layout, "field 'mInfoLayout' and method 'clickToBattery'");
    target.mInfoLayout = Utils.castView(view, R.id.charge_dialog_info_layout, "field 'mInfoLayout'", ViewGroup.class);
    infoLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    // These three info items and the recycler are bound to fields only and get no listener, so
    // unbind just nulls them.
    target.mTimeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_time_info, "field 'mTimeInfo'", ChargeInfoItemView.class);
    target.mOverChargeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_overcharge_info, "field 'mOverChargeInfo'", ChargeInfoItemView.class);
    target.mTotalChargeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_totalcharge_info, "field 'mTotalChargeInfo'", ChargeInfoItemView.class);
    target.mAdRecycler = Utils.findRequiredViewAsType(source, R.id.charge_dialog_recycler, "field 'mAdRecycler'", RecyclerView.class);
    // Bound for its click only: the activity has no field for this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.charge_dialog_close_img, "method 'clickClose'");
    closeImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_setting_img, "method 'clickSetting'");
    settingImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmojyView = null;
    target.mStatusTitle = null;
    target.mStatusTxt = null;
    target.mInfoLayout = null;
    target.mTimeInfo = null;
    target.mOverChargeInfo = null;
    target.mTotalChargeInfo = null;
    target.mAdRecycler = null;

    // Listeners are removed because they capture target; leaving them attached would keep the
    // activity reachable from these views.
    emojyViewRef.setOnClickListener(null);
    emojyViewRef = null;
    statusTitleViewRef.setOnClickListener(null);
    statusTitleViewRef = null;
    statusTxtViewRef.setOnClickListener(null);
    statusTxtViewRef = null;
    infoLayoutViewRef.setOnClickListener(null);
    infoLayoutViewRef = null;
    closeImgViewRef.setOnClickListener(null);
    closeImgViewRef = null;
    settingImgViewRef.setOnClickListener(null);
    settingImgViewRef = null;

    // Cleared last; from here on the guard at the top rejects any further unbind.
    this.target = null;
  }
}
