/*
 * Looks up the required RecyclerView by browser_safe_setting_search_recycle and stores it in the
 * fragment on construction. unbind nulls that field and drops the target, so calling unbind twice
 * throws IllegalStateException.
 */
package antivirus.power.security.booster.applock.ui.browser.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrowserSafeSettingFragment_ViewBinding<T extends BrowserSafeSettingFragment> implements Unbinder {
  protected T target;

  public BrowserSafeSettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_safe_setting_search_recycle, "field 'mSearchRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchRecyclerView = null;

    this.target = null;
  }
}
