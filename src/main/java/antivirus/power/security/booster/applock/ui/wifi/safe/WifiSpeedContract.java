/*
 * Declares the wifi speed page's presenter, which reacts to page show and hide and can show
 * no-connection and stop its timer or download. It also declares the display it fills with name,
 * speed, maximum speed, completion and a result.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import java.util.List;

public class WifiSpeedContract {

    interface Presenter extends OnPageStateListener {

        void showNoConnection();

        void cancelTimer();

        void cancelFileDownload();
    }


    interface WifiSpeedDisplay extends ValueCallback<Presenter> {

        void setSsid(String ssid);

        void setSpeed(double speed);

        void showCompleted();

        void showResult(String title, String desc, List<String> result);

        void setMaxSpeed(double maxSpeed);
    }
}
