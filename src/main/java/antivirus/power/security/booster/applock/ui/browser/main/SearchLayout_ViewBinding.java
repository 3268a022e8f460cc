/*
 * Connects a SearchLayout to its child views. The constructor looks up each required view by id in
 * the source view, stores it in the layout's fields and wires listeners that call the layout's
 * click and touch handlers. Views that carry a listener are also kept here, so unbind can detach
 * those listeners, clear the layout's fields and drop the target. The constructor must run before
 * any of these fields or handlers are used, and unbind may run only once.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.bgabanner.BGABanner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchLayout_ViewBinding<T extends SearchLayout> implements Unbinder {
  /**
   * Set to null by unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * This field and the five below are kept only so unbind can remove their listeners.
   */
  private View searchIconLayoutView;

  private View enableLayoutView;

  private View enableTextView;

  private View touchLayoutView;

  private View barLayoutView;

  private View clearLayoutView;

  public SearchLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mSearchEtv = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_etv, "field 'mSearchEtv'", EditText.class);
    // One lookup serves both the field and the touch handler, and castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout' and method 'touchClose'");
    target.mTouchLayout = Utils.castView(view, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout'", FrameLayout.class);
    touchLayoutView = view;
    // Unlike the click listeners here, this touch listener is not debounced. Every touch event
    // reaches touchClose, and its return value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout' and method 'clickEnableLayout'");
    target.mEnableLayout = Utils.castView(view, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout'", LinearLayout.class);
    enableLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnableLayout();
      }
    });
    target.mHotWordLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_layout, "field 'mHotWordLayout'", LinearLayout.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_banner, "field 'mContentBanner'", BGABanner.class);
    target.mSearchIconImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_icon_img, "field 'mSearchIconImg'", ImageView.class);
    target.mClearImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_clear_img, "field 'mClearImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.browser_safe_search_bar_layout, "field 'mBarLayout' and method 'clickSearchBar'");
    target.mBarLayout = Utils.castView(view, R.id.browser_safe_search_bar_layout, "field 'mBarLayout'", LinearLayout.class);
    barLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchBar();
      }
    });
    target.mSearchContentLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_content_layout, "field 'mSearchContentLayout'", LinearLayout.class);
    // This view backs only a method, with no field, so this binding holds the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_tv, "method 'clickEnable'");
    enableTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnable();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_safe_search_icon_layout, "method 'clickSearchIcon'");
    searchIconLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_safe_search_clear_layout, "method 'clickClear'");
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSearchEtv = null;
    target.mTouchLayout = null;
    target.mEnableLayout = null;
    target.mHotWordLayout = null;
    target.mContentBanner = null;
    target.mSearchIconImg = null;
    target.mClearImg = null;
    target.mBarLayout = null;
    target.mSearchContentLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the layout after unbinding.
    touchLayoutView.setOnTouchListener(null);
    touchLayoutView = null;
    enableLayoutView.setOnClickListener(null);
    enableLayoutView = null;
    barLayoutView.setOnClickListener(null);
    barLayoutView = null;
    enableTextView.setOnClickListener(null);
    enableTextView = null;
    searchIconLayoutView.setOnClickListener(null);
    searchIconLayoutView = null;
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;

    // target is cleared last, so any earlier step that fails leaves the already-cleared check
    // unset.
    this.target = null;
  }
}
