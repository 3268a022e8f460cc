package antivirus.power.security.booster.applock.ui.charge;

import antivirus.power.security.booster.applock.data.chargesource.ChargeSourceStore;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;

/**
 * Implements ChargeView and registers itself with the ChargePresenter it is given.
 */
public class ChargePresenterImpl implements ChargeContract.ChargeView {
    private ChargeContract.ChargePresenter view;
    private ChargeSourceStore chargeSourceRepo;
    private ConfigProvider configSourceRepo;

    public ChargePresenterImpl(ChargeContract.ChargePresenter view, ChargeSourceStore chargeSourceRepo, ConfigProvider configSourceRepo) {
        this.view = view;
        this.chargeSourceRepo = chargeSourceRepo;
        this.configSourceRepo = configSourceRepo;

        // Runs after every field is set, so the callback sees a fully populated object even though
        // this reference leaves the constructor here.
        view.setPresenter(this);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

}
