/*
 * Value holder pairing an integer type with a percentage and a count; the constructor sets all
 * three and later code only reads them.
 */
package antivirus.power.security.booster.applock.device.model;

public class DeviceItemStats {
    private int type;
    private float percent;
    private int count;

    public DeviceItemStats(int type, float percent, int count) {
        this.type = type;
        this.percent = percent;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public float getPercent() {
        return percent;
    }

    public int getCount() {
        return count;
    }
}
