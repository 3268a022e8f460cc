/*
 * Gson-serialized holder for trusted package names. The list starts empty, and the setter keeps
 * the caller's list object itself rather than a copy.
 */
package antivirus.power.security.booster.applock.data.trust.model;

import java.util.ArrayList;
import java.util.List;

public class TrustListModel {

    private List<String> trustedPackages = new ArrayList<>();

    public List<String> getTrustedPackages() {
        return trustedPackages;
    }

    public void setTrustedPackages(List<String> trustedPackages) {
        this.trustedPackages = trustedPackages;
    }
}
