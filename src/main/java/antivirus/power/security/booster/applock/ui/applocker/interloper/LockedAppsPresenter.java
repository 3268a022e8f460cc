/*
 * Loads the intruder photo groups for the intruders list page and moves the view between loading,
 * list and empty states. onPageShown shows only the loading indicator and starts a load on the
 * computation scheduler. The result is delivered on the main thread, and onPageHidden cancels a
 * load still in flight so the view is not touched after hiding. The other calls write a photo
 * update, a show time and a new-photo count straight to LockSettingsStore.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.photo.DatedPhotoList;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import rx.Subscriber;

import java.util.List;

public class LockedAppsPresenter implements InterloperContract.ContractPresenter {
  private InterloperContract.ContractView view;
  private LockSettingsStore model;
  private rx.subscriptions.CompositeSubscription subscriptions;

  public LockedAppsPresenter(LockSettingsStore model, InterloperContract.ContractView view) {
    this.model = com.google.common.base.Preconditions.checkNotNull(model);
    this.view = com.google.common.base.Preconditions.checkNotNull(view);

    subscriptions = new rx.subscriptions.CompositeSubscription();

    view.setPresenter(this);
  }

  @Override public void onPageShown() {
    view.setListVisible(false);
    view.setEmptyVisible(false);
    // All three states are reset before loading, so a repeat showing starts from the spinner
    // rather than a stale list or empty view.
    view.setLoadingVisible(true);

    loadApps();
  }

  @Override public void onPageHidden() {
    subscriptions.clear();
  }

  @Override public void updatePhoto(Photo photo) {
    model.updateIntruderPhoto(photo);
  }

  @Override public void loadPhotosSince(long lastEntryTime) {
    model.setIntruderShowTime(lastEntryTime);
  }

  @Override public void loadPhotos(int num) {
    model.setIntruderNewPhotoCount(num);
  }

  @Override public void deletePhoto(Photo photo) {

  }

  private void loadApps() {
    // Adding the subscription to the composite is what lets clear() in onPageHidden unsubscribe
    // it.
    subscriptions.add(
        rx.Observable.create(new rx.Observable.OnSubscribe<List<DatedPhotoList>>() {
          @Override
          public void call(Subscriber<? super List<DatedPhotoList>> subscriber) {
            subscriber.onNext(model.getIntruderGroups());
            subscriber.onCompleted();
          }
        })
            .subscribeOn(AppSchedulerProvider.getInstance().computation())
            .observeOn(AppSchedulerProvider.getInstance().mainThread())
            .subscribe(new rx.functions.Action1<List<DatedPhotoList>>() {
              @Override
              public void call(List<DatedPhotoList> data) {
                view.showPhotos(data);
                view.setLoadingVisible(false);

                // An empty list leaves the list hidden and shows the empty view; otherwise the
                // list is shown and scrolled.
                if (data.size() > 0) {
                  view.setListVisible(true);
                  view.scrollToPosition();
                } else {
                  view.setEmptyVisible(true);
                }
              }
            })
    );
  }
}
