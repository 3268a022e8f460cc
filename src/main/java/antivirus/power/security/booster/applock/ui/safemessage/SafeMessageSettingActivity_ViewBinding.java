/*
 * Binds the settings activity's toolbar and its two frames by id, failing with an error naming the
 * field when a view is missing. Unbind clears all three fields and then the target. A second
 * unbind throws, because the target is null after the first.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SafeMessageSettingActivity_ViewBinding<T extends SafeMessageSettingActivity> implements Unbinder {
  protected T target;

  public SafeMessageSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_layout, "field 'mPermissionLayout'", FrameLayout.class);
    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.notify_app_layout, "field 'mAppLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPermissionLayout = null;
    target.mAppLayout = null;

    this.target = null;
  }
}
