/*
 * Butter Knife binding that finds the toolbar by id and assigns it to the activity field, then
 * clears that field on unbind.
 */
package antivirus.power.security.booster.applock.ui.wifi.boost;

import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiBoostActivity_ViewBinding<T extends WifiBoostActivity> implements Unbinder {
  protected T target;

  public WifiBoostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
