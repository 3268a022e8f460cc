/*
 * Declares the operations a search data source offers. fetchSections, fetchEndView and reportEvent
 * return rx Observables, so their results reach callers through subscription. The other methods
 * are synchronous getters and setters for settings, cached state and stored responses. The two
 * save methods take the same model types that the fetch Observables emit, HotWordResponse and
 * SearchConfigModel.
 */
package antivirus.power.security.booster.applock.data.search;

import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.hotword.HotWordResponse;
import antivirus.power.security.booster.applock.data.hotword.HotWordGroups;
import antivirus.power.security.booster.applock.data.hotword.SearchConfigModel;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialItem;

import rx.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public interface ApiService {
    Observable<HotWordResponse> fetchSections();

    long getLastUpdate();

    HotWordGroups getSettings();

    boolean isFirstRun();

    boolean isLoggedIn();

    boolean isOnline();

    /**
     * Yields the raw okhttp ResponseBody rather than a parsed model.
     */
    Observable<ResponseBody> reportEvent(String event, String device, String hightlight, String category, boolean verbo);

    Observable<SearchConfigModel> fetchEndView();

    List<List<SpeedDialItem>> getGroups();

    List<SpeedDialItem> getFavorites();

    int getRetryCount();

    long getCacheSize();

    void clearCache();

    String getBaseUrl();

    void saveMainResponse(SearchConfigModel mainResponse);

    void saveSections(HotWordResponse hotWordResponse);

    void setToken(String token);

    void setAutoSync(boolean autoSync);

    void setVerbose(boolean verbose);

    void setEnabled(boolean enabled);

    void setUpdateInterval(long interval);

    String buildMessage(boolean seobApp, String key, String value);

    String formatText(String text, HotWord mainResponseSection);

    String getUserAgent();

}
