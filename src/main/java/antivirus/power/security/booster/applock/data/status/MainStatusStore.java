/*
 * Contract for reading and storing a single integer status value.
 */
package antivirus.power.security.booster.applock.data.status;

public interface MainStatusStore {
  int getStatus();

  void setStatus(int status);
}
