/*
 * Keeps the trusted package list as a single Gson JSON string of a TrustListModel in Tray
 * AppPreferences under "scan_trust_list". Every operation reads and parses that string through
 * getTrustList. Writing operations then change the list and store the whole list again through
 * saveTrustList, so nothing is held in memory between calls.
 */
package antivirus.power.security.booster.applock.data.trust;

import android.content.Context;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.trust.model.TrustListModel;

import com.google.gson.Gson;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class TrustListStoreImpl implements TrustListStore {

    private Context context;
    private AppPreferences preferences;

    private Gson gson;

    public TrustListStoreImpl(Context context) {
        // Holds the application context rather than the caller's context, so an activity passed in
        // is not retained. Guava's checkNotNull throws NullPointerException if that application
        // context is null.
        this.context = com.google.common.base.Preconditions.checkNotNull(context.getApplicationContext());
        preferences = new AppPreferences(this.context);
        gson = new Gson();
    }

    @Override
    public void addTrusted(String packageName) {
        // There is no duplicate check, so adding a package already present stores it twice.
        // removeTrusted then drops only one copy, because List.remove removes the first match.
        List<String> trustedList = new ArrayList<>();

        List<String> previousList = getTrustList();
        if (previousList != null && previousList.size() > 0) {
            trustedList.addAll(previousList);
        }

        trustedList.add(packageName);
        saveTrustList(trustedList);
    }

    private void saveTrustList(List<String> trustedList) {
        TrustListModel trustListModel = new TrustListModel();
        trustListModel.setTrustedPackages(trustedList);

        preferences.put( "scan_trust_list", gson.toJson(trustListModel));
    }

    @Override
    public List<String> getTrustList() {
        // An absent key yields the empty string, which skips parsing and returns the empty list of
        // a fresh model.
        String trustListString = preferences.getString( "scan_trust_list", "");
        TrustListModel trustListModel = new TrustListModel();
        if (!TextUtils.isEmpty(trustListString)) {
            trustListModel = gson.fromJson(trustListString, TrustListModel.class);
        }

        return trustListModel.getTrustedPackages();
    }

    @Override
    public void removeTrusted(String packageName) {
        List<String> trustedList = getTrustList();
        if (trustedList != null) {
            trustedList.remove(packageName);
            saveTrustList(trustedList);
        }
    }

    @Override
    public boolean isTrusted(String packageName) {
        // Each call re-reads and re-parses the stored JSON.
        return getTrustList().contains(packageName);
    }
}
