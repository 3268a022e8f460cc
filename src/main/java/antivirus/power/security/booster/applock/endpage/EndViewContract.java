/*
 * Pairs a presenter and a view for the end page. The presenter inherits page shown/hidden hooks,
 * takes boolean settings toggles, hands out the ads and lists the guide view shows, and turns a
 * hot word into a search URL; the view receives its presenter and a request to redraw.
 */
package antivirus.power.security.booster.applock.endpage;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.hotword.HotWord;

import com.solvaria.ads.InterstitialAd;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;

import java.util.List;

public class EndViewContract {

  /**
   * Package-private, so only classes in this package can name this presenter type.
   */
  interface Presenter extends OnPageStateListener {
    void setWifiScan(boolean scan);

    void setBrowserDefault(boolean browserDefault);

    void setSmartLockEnabled(boolean smartLockEnabled);

    void setPrivatePhoto(boolean privateGalleryEnabled);

    void setNotifyBoost(boolean notifyEnabled);

    void setNotifyCleanup(boolean notifyEnabled);

    void setRateEnabled(boolean rateEnabled);

    void setSmartLockScreen(boolean lockEnabled);

    InterstitialAd getBatteryInfo();

    NativeAd getMemoryInfo();

    List<ScreenState> getAppInfoList();

    List<ContentState> getHotWordList();

    String formatHotWord(HotWord hotWord);
  }

  public interface View extends ValueCallback<Presenter> {
    void updateView();
  }
}
