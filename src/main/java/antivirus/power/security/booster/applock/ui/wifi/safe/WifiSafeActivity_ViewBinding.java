/*
 * Butter Knife binding for WifiSafeActivity: the constructor resolves the required activity layout
 * into mLayout, and unbind clears it and the target.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.view.View;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiSafeActivity_ViewBinding<T extends WifiSafeActivity> implements Unbinder {
  protected T target;

  public WifiSafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;

    this.target = null;
  }
}
