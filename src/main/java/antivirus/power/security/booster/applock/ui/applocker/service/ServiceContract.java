package antivirus.power.security.booster.applock.ui.applocker.service;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;

/**
 * This specifies the contract between the view and the presenter.
 */
public class ServiceContract {

    /**
     * The view receives its presenter through setPresenter, which the presenter calls from its own
     * constructor.
     */
    interface View extends ValueCallback<Presenter> {
        void showLockedApp(String packageName, Integer passwordMode, boolean isIntrudersSwitchOn, int nbWrongAttempts);
    }

    /**
     * onPageShown and onPageHidden start and stop polling of the foreground app.
     */
    interface Presenter extends OnPageStateListener {
        void restoreLastInput();

        void saveEvent(Photo photo);

        /**
         * getTimestamp and getCount decide whether a new intruder photo raises the unseen-photo
         * counter.
         */
        long getTimestamp();

        int getCount();

        void setCounter(int newCount);
    }
}
