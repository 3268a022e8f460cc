/*
 * Declares a charging session's lifecycle: start, level updates, end, and showing or dismissing
 * its dialog.
 */
package antivirus.power.security.booster.applock.data.chargesource;

public interface ChargeSourceStore {

    void startCharging(long currentTimeMillis, int got);

    void updateLevel(int got);

    void endCharging(long currentTimeMillis, int got);

    void dismissDialog();

    boolean isCharging();

    boolean isChargeTracked();

    void showDialog();

}
