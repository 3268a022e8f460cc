/*
 * Android service that keeps itself in the foreground, owns the lock overlay through
 * AppLockerViewManager, and acts as the contract's view for AppLockPresenter. onCreate registers
 * with the event bus and with three Observable notifiers, then starts polling; onDestroy undoes
 * each registration, stops polling and dismisses the overlay. A screen-state notification pauses
 * or resumes polling, and a time change restarts it. A browser event carrying ConnectionFlags
 * dismisses the overlay, and Photo events update the intruder counter before the photo is stored.
 */
package antivirus.power.security.booster.applock.ui.applocker.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.data.model.ConnectionFlags;
import antivirus.power.security.booster.applock.receiver.BrowserEventHub;
import antivirus.power.security.booster.applock.receiver.ScreenStateNotifier;
import antivirus.power.security.booster.applock.receiver.TimeChangeNotifier;
import antivirus.power.security.booster.applock.ui.applocker.view.AppLockerViewManager;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.notification.NotificationHelper;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;

/**
 * Foreground service that watches the foreground app and shows the lock view.
 */
public class FreeSecurityApplockService extends Service implements ServiceContract.View, AppLockerViewManager.OnDismissListener, Observer {

    private ServiceContract.Presenter presenter;
    private AppLockerViewManager viewManager;

    /**
     * Any exception thrown while starting the service is caught and ignored, so callers get no
     * sign that the start failed.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, FreeSecurityApplockService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
            context.startService(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent's
        // contents are not read.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // N and below post the foreground notification through the helper; O and later post it
        // directly, as a service started with startForegroundService must.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            startForegroundNotification();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification id 1017 is the same one used by startForegroundNotification and
            // InnerService.
            startForeground(1017, NotificationHelper.buildExitNotification(this));
        }
        EventBus.getInstance().register(this);
        viewManager = AppLockerViewManager.getInstance(this);
        viewManager.setDismissListener(this);
        viewManager.reloadNumberAd();
        viewManager.reloadPatternAd();
        TimeChangeNotifier.getInstance(this).addObserver(this);
        BrowserEventHub.getInstance(this).addObserver(this);
        ScreenStateNotifier.getInstance(this).addObserver(this);
        LockSettingsStore repository = new LockSettingsStore(this);
        // The presenter's constructor already hands itself back through setPresenter, so the field is
        // set before this assignment.
        presenter = new AppLockPresenter(repository, this);
        // Polling begins as soon as the service is created, with no need for a screen event.
        presenter.onPageShown();
    }

    private void startForegroundNotification() {
        // Below JELLY_BEAN_MR2 an empty Notification is posted; later versions use the helper's
        // notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(1017, new Notification());
        } else {
            startForeground(1017, NotificationHelper.buildExitNotification(this));
            // InnerService posts a notification with the same id, then stops itself and removes
            // its own foreground notification in onDestroy.
            startService(new Intent(this, InnerService.class));
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        TimeChangeNotifier.getInstance(this).deleteObserver(this);
        ScreenStateNotifier.getInstance(this).deleteObserver(this);
        BrowserEventHub.getInstance(this).deleteObserver(this);
        // Polling is stopped before the overlay is dismissed, and the dismiss listener is cleared
        // last.
        presenter.onPageHidden();
        viewManager.dismiss();
        viewManager.setDismissListener(null);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ScreenStateNotifier) {
            // arg is cast and unboxed, so a null or non-Boolean value from ScreenStateNotifier
            // throws; false pauses polling and true restarts it.
            if (!(Boolean) arg) {
                presenter.onPageHidden();
            } else {
                presenter.onPageShown();
            }
        } else if (o instanceof BrowserEventHub) {
            // BrowserEventHub values of any other type are ignored.
            if (arg instanceof ConnectionFlags) {
                viewManager.dismiss();
            }
        } else if (o instanceof TimeChangeNotifier) {
            // onPageShown stops the current poll before starting a new one, so this amounts to a
            // restart.
            presenter.onPageShown();
        }
    }

    @Subscribe
    public void onEvent(Photo event) {
        // Counts a photo as new only if it is strictly later than the intruder show time: with a
        // show time of 1000, a photo at 1500 raises the count from 3 to 4, while one at 1000
        // leaves it unchanged. The photo is saved in both cases.
        if (event.getTime() > presenter.getTimestamp()) {
            presenter.setCounter(presenter.getCount() + 1);
        }
        presenter.saveEvent(event);
    }

    @Override
    public void setPresenter(ServiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLockedApp(String packageName, Integer passwordMode, boolean isIntrudersSwitchOn, int nbWrongAttempts) {
        viewManager.show(packageName, passwordMode, isIntrudersSwitchOn, nbWrongAttempts);
    }

    @Override
    public void onDismiss() {
        // Lets the presenter treat the package that was just locked as the previous foreground
        // app.
        presenter.restoreLastInput();
    }

    /**
     * Helper service that goes foreground with id 1017 and then stops itself at once.
     */
    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // If building or posting the helper notification throws a RuntimeException, an empty
            // Notification is posted under the same id.
            try {
                startForeground(1017, NotificationHelper.buildExitNotification(this));
            } catch (RuntimeException e) {
                startForeground(1017, new Notification());
            }
            stopSelf();
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }
    }
}
