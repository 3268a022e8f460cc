/*
 * Wraps one long size value, fixed at construction.
 */
package antivirus.power.security.booster.applock.data.cleansource.model;

public class SizeHolder {
  private long size;

  public SizeHolder(long size) {
    this.size = size;
  }
}
