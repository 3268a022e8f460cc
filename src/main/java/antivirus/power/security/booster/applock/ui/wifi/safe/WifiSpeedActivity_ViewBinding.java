/*
 * Binds the root RelativeLayout of WifiSpeedActivity to mLayout, throwing at construction if the
 * id is absent, and clears it in unbind; a second unbind throws IllegalStateException.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.view.View;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiSpeedActivity_ViewBinding<T extends WifiSpeedActivity> implements Unbinder {
  protected T target;

  public WifiSpeedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLayout = null;

    this.target = null;
  }
}
