package antivirus.power.security.booster.applock.ui.safemessage;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

/**
 * The safe-message permission page: the guide animation while it is shown, and the tip over the
 * system's notification-access page.
 */
public class SafeMessageContract {

  public interface Presenter extends OnPageStateListener {
    /**
     * The page is about to open the system's notification-access page.
     */
    void onPermissionChecked();
  }

  public interface View extends ValueCallback<Presenter> {
    void showPermissionGuide();

    void hidePermissionGuide();

    void openNotificationSettings();
  }
}
