/*
 * Callbacks for the auto-scan windows: one reports a boolean result, the other asks for a given
 * window to be hidden.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

public class WifiAutoScanContract {


  public interface CheckedCallback {

    void onResult(boolean checked);
  }


  public interface WindowCallback {
    void hideWindow(WifiAutoScanWindow window);

  }
}
