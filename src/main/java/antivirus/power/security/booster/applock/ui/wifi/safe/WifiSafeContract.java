package antivirus.power.security.booster.applock.ui.wifi.safe;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

/**
 * Pairs the actions the wifi safe page can ask of its presenter with the callbacks the presenter
 * drives on the display. The display receives its presenter through setPresenter.
 */
public class WifiSafeContract {

    interface Presenter extends OnPageStateListener {

        void startTest();

        void resetState();
    }

    interface WifiSafeDisplay extends ValueCallback<Presenter> {

        void setLoading(boolean loading);

        void setStarted(boolean started);

        void setSsid(String ssid);

        void setSignalLevel(int count);

        void setSpeedText(String string);

        void setDetail(String price);

        void setSpeedVisible(boolean visible);

        void showCompleted();
    }
}
