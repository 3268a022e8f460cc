/*
 * Binds SettingsActivity's toolbar field to the common_toolbar view in source and clears it on
 * unbind. A second unbind throws, because target is null after the first.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  public SettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a Toolbar.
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
