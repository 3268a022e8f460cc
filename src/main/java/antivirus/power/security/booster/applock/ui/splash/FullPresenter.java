/*
 * Presenter for the smart lock prompt: it registers itself with the view on construction and
 * writes the setting through GeneralSettings when asked.
 */
package antivirus.power.security.booster.applock.ui.splash;

import antivirus.power.security.booster.applock.data.settings.GeneralSettings;

public class FullPresenter implements FullContract.Presenter {

    private FullContract.View view;
    private GeneralSettings settings;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public FullPresenter(GeneralSettings settings,
                                  FullContract.View view) {
        this.settings = settings;
        this.view = view;

        // Because registration happens here, constructing the presenter is enough to hand it to
        // the view, and the view must already be able to accept it.
        this.view.setPresenter(this);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageHidden() {
        subscriptions.clear();
    }

    @Override
    public void setSafeLock(boolean enabled) {
        settings.setSafeLock(enabled);
    }
}
