/*
 * Declares the contract between the app-lock settings screen and its presenter. The view receives
 * a SettingsModel through setPresenter and can be told to close its dialog. SettingsModel, on top
 * of SwitchView, reads and writes the intruder capture switch and threshold, the photo and message
 * locks with their screen-off variants, and the lock type.
 */
package antivirus.power.security.booster.applock.ui.applocker.setting;

import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.toggle.SwitchView;

public class ApplockSettingContract {

    /**
     * setPresenter comes from ValueCallback. The presenter calls it from its constructor.
     */
    public  interface ApplockSettingView extends ValueCallback<SettingsModel>{

        void dismissDialog();

    }

    interface SettingsModel extends SwitchView {

        int getIntruderThreshold();

        boolean isIntrudersFound();

        void setIntrudersFound(boolean isOpen);

        void setMessageLockEnabled(boolean isOpen);

        boolean isPhotoLockEnabled();

        boolean isMessageLockEnabled();

        boolean isPhotoScreenOffLock();

        void setIntruderThreshold(int threshold);

        void setPhotoLockEnabled(boolean isOpen);

        boolean isMessageScreenOffLock();
        void setPhotoScreenOffLock(boolean isOpen);
        void setMessageScreenOffLock(boolean isOpen);

        /**
         * The fragment treats 1 as the number lock and 2 as the pattern lock; any other value
         * marks neither as selected.
         */
        int getLockType();
    }
}
