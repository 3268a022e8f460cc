/*
 * Connects the about screen's views to AboutActivity's fields and forwards taps on two views to
 * its handlers, each through a debouncing listener. The two clickable views are kept in fields so
 * that unbind can remove their listeners. unbind clears every reference and may be called only
 * once.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View supportView;

  private View privacyView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    // A single lookup serves both the mAboutPrivacy field and the goPrivacy click handler.
    view = Utils.findRequiredView(source, R.id.ly_about_privacy, "field 'mAboutPrivacy' and method 'goPrivacy'");
    target.mAboutPrivacy = Utils.castView(view, R.id.ly_about_privacy, "field 'mAboutPrivacy'", RelativeLayout.class);
    privacyView = view;
    // The debouncing listener collapses rapid repeated taps into one call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacy();
      }
    });
    target.mPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mPrivacyContent'", TextView.class);
    // The support text has no field of its own, so it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.txt_support, "method 'onClickSupport'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupport(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTxtVersion = null;
    target.mAboutPrivacy = null;
    target.mPrivacyContent = null;

    // Removing the listeners drops their captured references to the activity, so the activity is
    // no longer reachable from its views.
    privacyView.setOnClickListener(null);
    privacyView = null;
    supportView.setOnClickListener(null);
    supportView = null;
  }
}
