/*
 * Defines the contract between the app-lock list screen and its presenter. The view gets its
 * presenter through the ValueCallback it extends. The presenter then drives the view with the app
 * list, counts and progress changes. In return, the presenter takes lock toggles and load and
 * cancel requests, and exposes the intruder and usage-access settings.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.Security;

import java.util.List;

public interface ApplockManagerContract {

    /**
     * Implemented by ApplockManagerFragment, whose setPresenter receives the presenter when the
     * presenter is constructed.
     */
    interface ApplockListView extends ValueCallback<Presenter> {

        /**
         * The presenter passes the number of locked packages as count, alongside the full list of
         * Security items.
         */
        void showAppList(List<Security> lockedPackages, int count);

        void showLockedCount(int count);

        void showUnlockedCount(int lockedCount);

        void refreshList();

        void hideProgress();
    }

    /**
     * Page show and hide come from OnPageStateListener; the list loads on the first show after
     * setLoaded(false).
     */
    interface Presenter extends OnPageStateListener {

        void updateAppLockStatus(boolean selected, String packageName);

        void setAppsLocked(boolean locked, List<Security> selectedItems);

        void setLoaded(boolean loaded);

        void setIncludeSystemApps(boolean sortByName);

        void loadSecurities();

        void setIntrudersEnabled(boolean enabled);

        String getPassword();

        void setAccessRequested(boolean wasPermissionRequested);

        boolean isIntrudersEnabled();

        int getNewIntrudersCount();

        boolean isSelectAllChecked();

        void cancelLoading();
    }
}
