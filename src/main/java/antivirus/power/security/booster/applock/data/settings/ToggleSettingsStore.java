/*
 * Stores the three ToggleSettings flags as booleans in Tray AppPreferences, one fixed key per
 * flag, and each getter reads its own key. Each getter returns false when nothing has been stored
 * under that key yet.
 */
package antivirus.power.security.booster.applock.data.settings;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;

public class ToggleSettingsStore implements ToggleSettings {

    private Context context;
    private AppPreferences preferences;


    public ToggleSettingsStore(Context context) {
        this.context = context;
        preferences = new AppPreferences(context);
    }

    @Override
    public void setShareClicked(boolean result) {
        preferences.put("STATION_CLICK_SHARE", result);
    }

    @Override
    public boolean isShareClicked() {
        return preferences.getBoolean("STATION_CLICK_SHARE", false);
    }

    @Override
    public void setFeedbackClicked(boolean result) {
        // The setter and getter match this key character for character, so both must keep the same
        // string. Renaming the key would make values written earlier unreadable.
        preferences.put("STATICON_CLICK_FEEDBACK", result);
    }

    @Override
    public boolean isFeedbackClicked() {
        return preferences.getBoolean("STATICON_CLICK_FEEDBACK", false);
    }

    @Override
    public void setPaid(boolean result) {
        preferences.put("STATION_IS_PAY", result);
    }

    @Override
    public boolean isPaid() {
        return preferences.getBoolean("STATION_IS_PAY", false);
    }
}
