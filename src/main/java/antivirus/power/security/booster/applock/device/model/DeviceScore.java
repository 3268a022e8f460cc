/*
 * Holder for one integer score; the constructor goes through setValue, so both ways of assigning
 * behave the same.
 */
package antivirus.power.security.booster.applock.device.model;

public class DeviceScore {
    private int value;

    public DeviceScore(int value) {
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
