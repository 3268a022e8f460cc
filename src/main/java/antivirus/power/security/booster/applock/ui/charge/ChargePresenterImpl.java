/*
 * Builds the charge presenter, which holds the view and two data sources and registers itself with
 * the view as soon as it is constructed; its page shown and hidden callbacks have empty bodies.
 */
package antivirus.power.security.booster.applock.ui.charge;

import antivirus.power.security.booster.applock.data.chargesource.ChargeSourceStore;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;

/**
 * Implements ChargePresenter and registers itself with the ChargeView it is given.
 */
public class ChargePresenterImpl implements ChargeContract.ChargePresenter {
    private ChargeContract.ChargeView view;
    private ChargeSourceStore chargeSourceRepo;
    private ConfigProvider configSourceRepo;

    public ChargePresenterImpl(ChargeContract.ChargeView view, ChargeSourceStore chargeSourceRepo, ConfigProvider configSourceRepo) {
        this.view = view;
        this.chargeSourceRepo = chargeSourceRepo;
        this.configSourceRepo = configSourceRepo;

        // Registration comes after all fields are assigned, so a view that calls back into the
        // presenter from setPresenter finds it fully set up.
        view.setPresenter(this);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

}
