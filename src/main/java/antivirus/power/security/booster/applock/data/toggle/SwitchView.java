/*
 * View-side checked-state contract that also receives page state callbacks through
 * OnPageStateListener.
 */
package antivirus.power.security.booster.applock.data.toggle;

import antivirus.power.security.booster.applock.base.OnPageStateListener;

public interface SwitchView extends OnPageStateListener {
  void setChecked(boolean checked);

  boolean isChecked();
}
