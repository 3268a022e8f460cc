/*
 * Butter Knife binding for WifiConnectionActivity: the constructor resolves the required activity
 * layout into mLayout, and unbind clears it and the target.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.view.View;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiConnectionActivity_ViewBinding<T extends WifiConnectionActivity> implements Unbinder {
  protected T target;

  public WifiConnectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;

    this.target = null;
  }
}
