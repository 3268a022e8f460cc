/*
 * Declares the presenter and view interfaces for a settings page that loads notification items,
 * checks permission, lets the user pick apps and set a lock time, and shows a detail list. The
 * view also shows loading, empty, switch and enabled states. Both interfaces are package-private,
 * so only code in this package can implement them.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import com.quick.android.notifylibrary.controller.model.NotifyDetail;
import com.quick.android.notifylibrary.controller.model.NotifyItem;

import java.util.List;

/**
 * 信息安全二级页面--选择应用列表、密码设置列表
 */
public class SafeMessageSettingContract {

  // Callback from view to presenter about user behaviors.
  interface SafeMessageSettingPresenter extends OnPageStateListener {
    /**
     * The view gets its presenter through setPresenter from ValueCallback.
     */
    void onAppsLoaded(List<NotifyItem> notices);

    void onPermissionChecked();

    void onAppListRefresh();

    void onSettingsOpened();

    void onAppSelected(NotifyItem notify);

    void setLockTime(long second);
  }

  // View which displays UI to user.
  interface SafeMessageSettingView
      extends ValueCallback<SafeMessageSettingPresenter> {
    void showLoading();

    void hideLoading();

    void setAllowed(boolean allowed);

    void setSwitchChecked(boolean checked);

    /**
     * The lock state comes with the list, so the view can render both from one call.
     */
    void showDetailList(boolean isLockEnabled, List<NotifyDetail> notifyDetailList);

    void setEmptyVisible(boolean visible);

    void setListEnabled(boolean enabled);
  }
}
