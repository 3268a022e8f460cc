/*
 * Butter Knife binding for the boost fragment. The constructor finds seven views by id and assigns
 * them to the fragment fields, and it routes the boost button's clicks to onClickClean. unbind
 * nulls those fields, detaches the click listener and clears target, so a second unbind throws
 * IllegalStateException.
 */
package antivirus.power.security.booster.applock.ui.wifi.boost;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.wifi.WifiBoostingView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WifiBoostFragment_ViewBinding<T extends WifiBoostFragment> implements Unbinder {
  protected T target;

  /**
   * The button is kept here so that unbind can remove its click listener after the fragment field
   * has been nulled.
   */
  private View viewWifiBoostBtn;

  public WifiBoostFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredView(source, R.id.wifi_boost_loading, "field 'mLoading'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.wifi_boost_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mBtnWrapper = Utils.findRequiredView(source, R.id.wifi_boost_btn_wrapper, "field 'mBtnWrapper'");
    View view;
    // A single lookup serves both the mBtn field and the click binding, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.wifi_boost_btn, "field 'mBtn' and method 'onClickClean'");
    target.mBtn = Utils.castView(view, R.id.wifi_boost_btn, "field 'mBtn'", Button.class);
    viewWifiBoostBtn = view;
    // The debouncing listener ignores further clicks until the current one has been posted, so a
    // rapid double tap starts onClickClean once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClean();
      }
    });
    target.mTopTxt = Utils.findRequiredViewAsType(source, R.id.wifi_boost_top_txt, "field 'mTopTxt'", TextView.class);
    target.mBoostingView = Utils.findRequiredViewAsType(source, R.id.wifi_boost_boosting_view, "field 'mBoostingView'", WifiBoostingView.class);
    target.mBoostingBg = Utils.findRequiredView(source, R.id.wifi_boost_boosting_bg, "field 'mBoostingBg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoading = null;
    target.mRecycler = null;
    target.mBtnWrapper = null;
    target.mBtn = null;
    target.mTopTxt = null;
    target.mBoostingView = null;
    target.mBoostingBg = null;

    // Detaching the listener stops a later click from calling into a fragment whose views have
    // been cleared.
    viewWifiBoostBtn.setOnClickListener(null);
    viewWifiBoostBtn = null;

    this.target = null;
  }
}
