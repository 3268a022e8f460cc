package antivirus.power.security.booster.applock.data.configsource.model;

/**
 * The country config the config server sends (api/freesecurity/country): whether the device's
 * country counts as a new one.
 */
public class CountryConfig {
    private boolean newCountry;

    public CountryConfig setNewCountry(boolean newCountry) {
        this.newCountry = newCountry;
        return this;
    }

    public boolean isNewCountry() {
        return newCountry;
    }
}
