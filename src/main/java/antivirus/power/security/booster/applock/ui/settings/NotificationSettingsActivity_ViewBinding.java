/*
 * Connects NotificationSettingsActivity's toolbar, taken from the shared common layout, to its
 * field and clears it in unbind.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationSettingsActivity_ViewBinding<T extends NotificationSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
