package antivirus.power.security.booster.applock.ui.safemessage;

import static com.google.common.base.Preconditions.checkNotNull;

import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.quick.android.notifylibrary.controller.NotificationHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Drives the safe-message permission page: the guide runs while the page is shown, and the tip
 * over the system page follows once that page is open.
 */
public class SafeMessageTipPresenter implements SafeMessageContract.Presenter {
  /**
   * The system page takes a moment to open; the tip shows over it, not over this app.
   */
  private static final long TIP_DELAY_MILLIS = 500;

  private final NotificationHelper mNotifyManager;
  private final SafeMessageContract.View mView;
  private final SchedulerProvider mSchedulers;
  private final CompositeSubscription mSubscription = new CompositeSubscription();

  public SafeMessageTipPresenter(NotificationHelper notifyManager, SafeMessageContract.View view,
      SchedulerProvider schedulers) {
    mNotifyManager = checkNotNull(notifyManager);
    mView = checkNotNull(view);
    mSchedulers = checkNotNull(schedulers);
    mView.setPresenter(this);
  }

  @Override
  public void onPageShown() {
    // The guide is only for a page that still waits for the feature to be turned on.
    if (!mNotifyManager.isSafeMessageEnabled()) {
      mView.showPermissionGuide();
    }
  }

  @Override
  public void onPageHidden() {
    mView.hidePermissionGuide();
  }

  @Override
  public void onPermissionChecked() {
    // Not cleared in onPageHidden: the page is hidden exactly when the system page opens.
    mSubscription.add(Observable.timer(TIP_DELAY_MILLIS, TimeUnit.MILLISECONDS, mSchedulers.computation())
        .observeOn(mSchedulers.mainThread())
        .subscribe(tick -> mView.openNotificationSettings()));
  }
}
