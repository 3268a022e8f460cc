/*
 * Declares the two sides of the browser search screen. The Presenter turns user input into URLs
 * and reacts to enable, focus and visibility changes. The View is driven by the presenter to show
 * banners, history, hot words and speed-dial groups, and to toggle parts of the screen.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.hotword.HotWordGroups;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialItem;

import java.util.List;

public interface SearchContract {

  interface Presenter extends OnPageStateListener {

    /**
     * The parameters match SearchLayout.OnSearchListener.onSearchSubmit, where isHost carries
     * whether Linkify found a web URL in the typed text.
     */
    String buildSearchUrl(boolean isHost, String query);

    void onEnableChanged(boolean enabled);

    void onFocusChanged(boolean hasFocus);

    String buildHotWordUrl(HotWord hotWord);

    boolean isHotWordEnabled();

    boolean isSafeSearchEnabled();

    boolean isSearchBarVisible();

    void onContentVisibilityChanged(boolean visible);
  }

  interface View extends ValueCallback<Presenter> {

    void showBanner(HotWordGroups hotWordGroups);

    void showSearchHistory(HotWordGroups hotWordGroups);

    void showHotWords(HotWordGroups hotWordGroups);

    void showHotWordGroups(List<List<SpeedDialItem>> bookmarks);

    void setNotificationVisible(boolean visible);

    void setHotWordVisible(boolean visible);

    void setEnableLayoutVisible(boolean visible);

    void setSearchBarVisible(boolean visible);

    void setSearchContentVisible(boolean visible);

    void setSearchIcon(int resId);
  }
}
