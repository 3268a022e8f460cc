/*
 * Tracks one charging session at a time in a ChargeModel, driven as an Observer by battery reports
 * whose charging flag and level it reads from PrefsUtil. A plug-in creates a fresh model, later
 * reports update its level, and an unplug closes it. The model is kept after unplugging, so
 * isChargeTracked stays true while its dialog flag is set. Before the first session, the queries
 * return false and the level, end and dismiss calls do nothing.
 */
package antivirus.power.security.booster.applock.data.chargesource;

import android.content.Context;

import antivirus.power.security.booster.applock.data.chargesource.model.ChargeModel;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.ui.charge.ChargingDialogActivity;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.solvaria.screen.PrefsUtil;

import java.util.Observable;
import java.util.Observer;

public class ChargeSourceStoreImpl implements ChargeSourceStore, Observer {
    private ChargeModel chargeModel;
    private Context context;
    /**
     * False until BatteryMonitor's first report, the sticky one it gets on registering: a charger
     * already plugged in then starts the session without opening the dialog.
     */
    private boolean batteryKnown;

    public ChargeSourceStoreImpl(Context context) {
        this.context = context;
    }

    @Override
    public void startCharging(long currentTimeMillis, int got) {
        // Replaces any previous session, so its times and levels are lost; the dialog flag starts
        // true until dismissDialog clears it.
        chargeModel = new ChargeModel();
        chargeModel.startCharging(currentTimeMillis);
        chargeModel.setStartLevel(got);
        chargeModel.setDialogShown(true);
    }

    @Override
    public void updateLevel(int got) {
        if (chargeModel != null) {
            chargeModel.setLevel(got);
        }
    }

    @Override
    public void endCharging(long currentTimeMillis, int got) {
        if (chargeModel != null) {
            chargeModel.stopCharging(currentTimeMillis);
            chargeModel.setEndLevel(got);
        }
    }

    @Override
    public void dismissDialog() {
        if (chargeModel != null) {
            chargeModel.setDialogShown(false);
        }
    }

    @Override
    public boolean isCharging() {
        if (chargeModel != null) {
            return chargeModel.isCharging();
        }
        return false;
    }

    @Override
    public boolean isChargeTracked() {
        // True while charging, or after unplugging until the dialog is dismissed; false before any
        // session.
        return chargeModel != null && (chargeModel.isDialogShown() || chargeModel.isCharging());
    }

    @Override
    public void showDialog() {
        // Both analytics events are sent on every call, before the activity is started.
        AnalyticsTracker.umeng().trackEvent("charge_dialog_show");
        AnalyticsTracker.appsFlyer().trackEvent("充电监视器弹窗出现");

        ChargingDialogActivity.start2(context, chargeModel);
    }

    /**
     * Follows BatteryMonitor, which stores the charging flag and level before notifying: plugging
     * in starts a session and opens the dialog when the charge dialog setting is on.
     */
    @Override
    public void update(Observable o, Object arg) {
        boolean charging = PrefsUtil.getBoolean(context, "BATTERY_CHARGE", false);
        int level = PrefsUtil.getInt(context, "BATTERY_LEVEL", 0);
        // isCharging() reads the model, not the report: a plug-in is a report that says charging
        // while the model does not.
        if (charging && !isCharging()) {
            startCharging(System.currentTimeMillis(), level);
            // startCharging records only the start level; this call also sets the current level
            // and, at 100, the full time.
            updateLevel(level);
            if (batteryKnown && new GeneralSettingsImpl(context).isChargeDialogShown()) {
                showDialog();
            }
        } else if (charging) {
            updateLevel(level);
        } else if (isCharging()) {
            // A report of not charging with no open session changes nothing.
            endCharging(System.currentTimeMillis(), level);
        }
        batteryKnown = true;
    }
}
