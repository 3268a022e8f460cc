/*
 * Contract for a persisted list of trusted package names that can be added to, read, removed from
 * and queried.
 */
package antivirus.power.security.booster.applock.data.trust;

import java.util.List;

public interface TrustListStore {
    void addTrusted(String packageName);

    List<String> getTrustList();

    void removeTrusted(String packageName);

    boolean isTrusted(String packageName);
}
