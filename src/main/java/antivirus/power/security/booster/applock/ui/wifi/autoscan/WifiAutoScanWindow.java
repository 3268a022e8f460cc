/*
 * Base for the auto-scan windows. Its constructor creates an inflater from the application context
 * and then calls initView, so each subclass builds and binds its view during construction.
 */
package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.view.LayoutInflater;
import android.view.View;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

public abstract class WifiAutoScanWindow {
  public boolean visible = false;
  protected LayoutInflater inflater;

  public WifiAutoScanWindow() {
    inflater = LayoutInflater.from(FreeSecurityApplication.getAppContext());
    initView();
  }

  abstract void initView();

  public abstract View getView();

  public void onPrepare() {

  }

  public void dismiss() {

  }
}
