/*
 * Drives the app selection page. On show, it first gives the view the helper's unselected apps and
 * the switch state. It then streams every app info on the io scheduler and sorts each into a
 * selected or unselected list, and the view gets both lists together when the stream completes.
 * Switch changes and package choices go straight to the notification helper. Hiding the page
 * clears pending loads, and the loading state appears only on the first load after construction.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import static com.google.common.base.Preconditions.checkNotNull;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.quick.android.notifylibrary.controller.model.NotifyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class SafeMessageAppPresenterImpl implements SafeMessageAppContract.SafeMessageAppPresenter {
  private final SafeMessageAppContract.SafeMessageAppView mView;
  private final NotificationHelper mNotifyManager;
  private CompositeSubscription mSubscription;
  private final SchedulerProvider mAppManager;
  private boolean mFirstLoad = true;//是否是第一次加载

  public SafeMessageAppPresenterImpl(NotificationHelper notifyManager,
      SafeMessageAppContract.SafeMessageAppView view, SchedulerProvider appManager) {
    mNotifyManager = checkNotNull(notifyManager);
    mView = checkNotNull(view);
    mAppManager = checkNotNull(appManager);

    mSubscription = new CompositeSubscription();

    // This comes last so every field is assigned before the view holds the presenter.
    mView.setPresenter(this);
  }

  @Override
  public void onPageShown() {
    // Gives the view a list before the asynchronous load ends; onCompleted later replaces it with
    // the freshly sorted list.
    mView.showUnselectedApps(mNotifyManager.getUnselectedApps());
    updateView();
    loadApps();
    // This is reset after loadApps subscribes. doOnSubscribe runs during subscribe on this thread,
    // so on the first show showLoadingIfFirst still sees true.
    mFirstLoad = false;
  }

  @Override
  public void onPageHidden() {
    // clear() removes and unsubscribes pending loads but leaves the composite usable, so the next
    // onPageShown can add a new one.
    mSubscription.clear();
  }

  @Override
  public boolean isSafeMessageEnabled() {
    return mNotifyManager.isSafeMessageEnabled();
  }

  @Override
  public void setSafeMessageEnabled(boolean enabled) {
    mNotifyManager.setSafeMessageEnabled(enabled);
  }

  public void updateView() {
    mView.setSwitchChecked(mNotifyManager.isSafeMessageEnabled());
    // The list is enabled while the switch is on.
    mView.setListEnabled(mNotifyManager.isSafeMessageEnabled());
  }

  @Override
  public void addPackage(String packageName) {
    mNotifyManager.addPackage(packageName);
  }

  @Override
  public void removePackage(String packageName) {
    mNotifyManager.removePackage(packageName);
  }

  private void loadApps() {
    // New lists for each load, so items from an earlier load never mix in. Only onCompleted()
    // hands them to the view; the per-item onNext() just fills them.
    final List<NotifyAppInfo> selectFake = new ArrayList<>();
    final List<NotifyAppInfo> unselectFake = new ArrayList<>();
    mSubscription.add(mNotifyManager.loadAppInfos()
        .subscribeOn(mAppManager.io())
        .doOnSubscribe(() -> showLoadingIfFirst())
        .observeOn(mAppManager.mainThread())
        .subscribe(new Subscriber<NotifyAppInfo>() {
          @Override
          public void onCompleted() {
            mView.showSelectedApps(selectFake);
            mView.showUnselectedApps(unselectFake);
            mView.setLoading(false);
          }

          @Override
          public void onError(Throwable throwable) {
            // On error the partly filled lists are dropped, and the view keeps what it showed
            // before, such as the list from onPageShown.
            mView.setLoading(false);
          }

          @Override
          public void onNext(NotifyAppInfo app) {
            // A null item is skipped rather than put in either list.
            if (app != null) {
              if (app.isSelected()) {
                selectFake.add(app);
              } else {
                unselectFake.add(app);
              }
            }
          }
        }));
  }

  /**
   * Later shows refresh the lists without the loading state, because mFirstLoad is false by then.
   */
  private void showLoadingIfFirst() {
    if (mFirstLoad) {
      mView.setLoading(true);
    }
  }
}
