package antivirus.power.security.booster.applock.device;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.optimize.AdBase;

import java.util.List;

/**
 * Specifies the contract between the view and the presenter for the device screen.
 */
public interface DeviceContract {

  /**
   * State values drive the fragment's routing: 5 opens boost, 6 opens cleanup, any other value
   * starts a scan.
   */
  interface DevicePresenter extends OnPageStateListener {
    int getState();

    void setState(int state);

    void loadData();

    void dismissAdvice();

    boolean isPasswordSet();

    int getVirusCount();

    float getScore();

    int getJunkCount();

    void setActive(boolean active);

    void setRefreshing(boolean refreshing);

    /**
     * Passed straight to NativeAd.createNativeAd when the header is built.
     */
    String[] getPermissions();
  }

  interface DeviceView extends ValueCallback<DevicePresenter> {
    /**
     * Advice rows (NativeAdModel, view type 0) and the rate row (OptimizeRateItem, view type 1).
     */
    void showItems(List<AdBase> items);

    void showInfo(int score, int memoryPercent, int cpuTemperature, int batteryPercent);
  }
}
