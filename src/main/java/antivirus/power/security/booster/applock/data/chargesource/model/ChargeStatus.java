/*
 * Holds a battery level and an active flag as a plain mutable value, with getters and setters and
 * no other logic.
 */
package antivirus.power.security.booster.applock.data.chargesource.model;

public class ChargeStatus {
    int level;
    boolean active;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
