/*
 * Stores the activity's toolbar from the inflated view on construction and clears it again in
 * unbind. The binding holds the target until unbind, and a second unbind throws
 * IllegalStateException.
 */
package antivirus.power.security.booster.applock.ui.browser.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrowserSafeSettingActivity_ViewBinding<T extends BrowserSafeSettingActivity> implements Unbinder {
  protected T target;

  public BrowserSafeSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
