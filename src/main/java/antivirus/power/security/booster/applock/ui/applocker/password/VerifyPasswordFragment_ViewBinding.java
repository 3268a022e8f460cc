/*
 * Binds the seven views of VerifyPasswordFragment by resource ID into its package-visible fields
 * and clears them again. The constructor needs the inflated layout, and unbind must follow it
 * exactly once.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.applocker.view.NumberLockView;
import antivirus.power.security.booster.applock.ui.applocker.view.PatternLockView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VerifyPasswordFragment_ViewBinding<T extends VerifyPasswordFragment> implements Unbinder {
  protected T target;

  public VerifyPasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing from the layout or the view has another
    // type, so the layout must contain all seven.
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
    target.mNumberLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLlyt'", LinearLayout.class);
    target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
    target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
    target.mScreenImg = Utils.findRequiredViewAsType(source, R.id.applock_screen_img, "field 'mScreenImg'", ImageView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.applock_screen_title, "field 'mScreenTitle'", TextView.class);
    target.mScreenRlyt = Utils.findRequiredViewAsType(source, R.id.applock_screen_rlyt, "field 'mScreenRlyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops references to the old views, so the fragment must not touch them
    // until it is bound again.
    target.mPatternLockView = null;
    target.mNumberLlyt = null;
    target.mNumberLockView = null;
    target.mDigitLinear = null;
    target.mScreenImg = null;
    target.mScreenTitle = null;
    target.mScreenRlyt = null;

    this.target = null;
  }
}
