/*
 * Minimal contract for anything that holds an on/off checked state.
 */
package antivirus.power.security.booster.applock.data.toggle;

public interface Switchable {
  void setChecked(boolean checked);

  boolean isChecked();
}
