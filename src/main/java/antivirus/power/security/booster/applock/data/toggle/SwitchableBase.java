/*
 * Field-backed Switchable; checked defaults to false and is protected, so subclasses can read it
 * directly.
 */
package antivirus.power.security.booster.applock.data.toggle;

public class SwitchableBase implements Switchable {
  protected boolean checked;

  @Override public void setChecked(boolean checked) {
    this.checked = checked;
  }

  @Override public boolean isChecked() {
    return checked;
  }
}
