/*
 * Declares the view and presenter pair for a page that splits apps into selected and unselected
 * groups under one switch. The presenter reads and writes the switch and adds or removes packages.
 * The view gets the two lists, the switch state, list enablement, the empty state and the loading
 * state.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import com.quick.android.notifylibrary.controller.model.NotifyAppInfo;

import java.util.List;

/**
 * 信息安全二级页面--应用选择列表
 */
public class SafeMessageAppContract {
  /**
   * The presenter hands itself to the view through setPresenter from its constructor.
   */
  public interface SafeMessageAppView
      extends ValueCallback<SafeMessageAppPresenter> {

    void setSwitchChecked(boolean checked);

    void showSelectedApps(List<NotifyAppInfo> appInfos);

    void showUnselectedApps(List<NotifyAppInfo> appInfos);

    void showEmptyView(boolean isEmpty);

    void setListEnabled(boolean enabled);

    void setLoading(boolean isLoading);
  }

  public interface SafeMessageAppPresenter
      extends OnPageStateListener {
    boolean isSafeMessageEnabled();

    void setSafeMessageEnabled(boolean enabled);

    /**
     * The implementation passes the package name straight to the notification helper, and
     * removePackage does the same.
     */
    void addPackage(String packageName);

    void removePackage(String packageName);
  }
}
