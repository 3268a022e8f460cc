/*
 * Serves the number-password page from LockSettingsStore: getType and saveType read and write the
 * unlock password style, and getPassword returns the stored memo answer. The constructor hands the
 * presenter to its view, so the view holds it as soon as construction ends.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;

import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.controller.NotificationHelper;

import rx.subscriptions.CompositeSubscription;

public class NumberPasswordPresenter implements NumberPasswordContract.Presenter {
    private LockSettingsStore model;
    private NotificationHelper notifier;
    private NumberPasswordContract.View view;
    private CompositeSubscription disposables;

    public NumberPasswordPresenter(LockSettingsStore model, NotificationHelper notifier, NumberPasswordContract.View view) {
        // checkNotNull throws NullPointerException for a null model or view, while notifier is
        // stored unchecked and may be null.
        this.model = Preconditions.checkNotNull(model);
        this.notifier = notifier;
        this.view = Preconditions.checkNotNull(view);
        this.disposables = new CompositeSubscription();

        this.view.setPresenter(this);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {
        // clear unsubscribes everything held but keeps the composite usable, so later
        // subscriptions can still be added.
        disposables.clear();
    }

    @Override
    public int getType() {
        return model.getUnlockPasswordStyle();
    }

    @Override
    public void saveType(int type) {
        model.setUnlockPasswordStyle(type);
    }

    @Override
    public String getPassword() {
        return model.getMemoAnswer();
    }
}
