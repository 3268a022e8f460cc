/*
 * Presenter for the photo details page that acts only on deletion, forwarding it to
 * LockSettingsStore, and drops its subscriptions when the page is hidden.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;

public class DetailsPresenter implements InterloperContract.ContractPresenter {
  private InterloperContract.ContractView view;
  private LockSettingsStore model;
  private rx.subscriptions.CompositeSubscription subscriptions;

  /**
   * Both arguments are null-checked, so a null throws NullPointerException here; registering with
   * the view comes last, once the fields are set.
   */
  public DetailsPresenter(LockSettingsStore model, InterloperContract.ContractView view) {
    this.model = com.google.common.base.Preconditions.checkNotNull(model);
    this.view = com.google.common.base.Preconditions.checkNotNull(view);

    subscriptions = new rx.subscriptions.CompositeSubscription();

    view.setPresenter(this);
  }

  @Override public void onPageShown() {

  }

  @Override public void onPageHidden() {
    // clear() unsubscribes pending work while leaving the composite usable for the next showing.
    subscriptions.clear();
  }

  @Override public void updatePhoto(Photo photo) {

  }

  @Override public void deletePhoto(Photo photo) {
    model.removeIntruderPhoto(photo);
  }

  @Override public void loadPhotosSince(long lastEntryTime) {

  }

  @Override public void loadPhotos(int num) {

  }
}
