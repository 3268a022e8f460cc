package antivirus.power.security.booster.applock.base;

import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;

/**
 * Contract for building primary and secondary end-page models, and for starting the ad loading
 * that goes with each, keyed by page type.
 */
public interface EndViewDataSource {

    EndViewModel buildEndViewModel(String title, int total, String subtitle, int type);

    void onPrimaryAction(int type);

    EndViewModel buildSecondaryEndViewModel(String title, int total, String subtitle, int type);

    void onSecondaryAction(int type);

}
