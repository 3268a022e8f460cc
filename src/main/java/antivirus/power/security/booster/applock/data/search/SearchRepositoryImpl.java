/*
 * Backs the search and browser screens. It fetches hot-word and search-config data through a REST
 * service and keeps those responses, bookmarks, flags and timestamps in AppPreferences, either as
 * Gson JSON or as primitives. Page-sized groups and filled-in URLs are then rebuilt from that
 * cache. Getters hold no in-memory state and read preferences on every call, so a value written by
 * saveSections, saveMainResponse, setToken or addBookmark is seen by the next read. When a key is
 * empty, defaults built from string and mipmap resources are returned instead. Click reports and
 * URL templates both take the current engine and hot-word URLs from the saved config.
 */
package antivirus.power.security.booster.applock.data.search;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.configsource.model.ConfigParams;
import antivirus.power.security.booster.applock.data.configsource.utils.NewConfigService;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.hotword.HotWordGroups;
import antivirus.power.security.booster.applock.data.hotword.HotWordResponse;
import antivirus.power.security.booster.applock.data.hotword.SearchConfigModel;
import antivirus.power.security.booster.applock.data.hotword.SearchParams;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialItem;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialResponse;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SuggestionList;
import antivirus.power.security.booster.applock.ui.screenlock.ScreenLockManager;
import antivirus.power.security.booster.applock.util.DeviceInfoUtils;
import antivirus.power.security.booster.applock.util.http.ApiClient;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.grandcentrix.tray.AppPreferences;
import okhttp3.ResponseBody;

public class SearchRepositoryImpl implements ApiService {
  /**
   * Preference key for the chosen search engine URL. setToken writes it; getBaseUrl and
   * getSearchEngineUrl read it but fall back to different defaults.
   */
  private static final String SEARCH_STORE_TOKEN = "SEARCH_ENGINE_URL";
  private final Context context;
  private NewConfigService configService;
  private AppPreferences preferences;
  /**
   * One Gson instance encodes and decodes every cached object: search config, bookmarks, hot-word
   * data and speed-dial data.
   */
  private Gson gson;

  public SearchRepositoryImpl(Context context) {
    // A null context fails here with NullPointerException, so later resource and preference
    // lookups can rely on it.
    this.context = com.google.common.base.Preconditions.checkNotNull(context);

    preferences = new AppPreferences(context);
    // The REST service is created once per repository from the shared ApiClient instance.
    configService  =  ApiClient.getInstance().createService(NewConfigService.class);
    gson = new Gson();
  }

  @Override
  public rx.Observable<HotWordResponse> fetchSections() {
      // Parameters are built when this method runs, so the timestamp sent is the call time.
      return configService.getHotWordModel(buildCommonParams());
  }

  @Override
  public rx.Observable<SearchConfigModel> fetchEndView() {
    // Uses the same common parameters as fetchSections; the result is not cached here, since
    // saveMainResponse is what stores a config.
    return configService.getSearchConfig(buildCommonParams());
  }

  public SearchConfigModel getSavedSearchConfig() {
    // saveMainResponse writes this key; an empty value means no config has been saved yet.
    String mainResponseStr = preferences.getString("SEARCH_CONFIG", "");
    if (TextUtils.isEmpty(mainResponseStr)) {
      // With no saved config, both the search URL and the hot-word URL default to the same
      // resource URL.
      return new SearchConfigModel.SearchConfigBuilder()
          .withSearchUrl(context.getString(R.string.common_search_url))
          .withHotWordUrl(context.getString(R.string.common_search_url))
          .build();
    } else {
      // Gson throws JsonSyntaxException if the stored text is not valid JSON.
      SearchConfigModel model = gson.fromJson(mainResponseStr, SearchConfigModel.class);
      return model;
    }
  }

  @Override
  public void saveMainResponse(SearchConfigModel searchConfigModel) {
    // Overwrites the config that getSavedSearchConfig, getBaseUrl and getUserAgent read.
    preferences.put("SEARCH_CONFIG", gson.toJson(searchConfigModel));
  }

  @Override
  public String getBaseUrl() {
    // A stored engine URL wins. When none is stored, the saved config's search URL is the default,
    // and an empty result from either source falls back to the resource URL.
    String searchUrl = preferences.getString(SEARCH_STORE_TOKEN, getSavedSearchConfig().getSearchUrl());
    if (TextUtils.isEmpty(searchUrl)) {
      return context.getString(R.string.common_search_url);
    }
    return searchUrl;
  }

  @Override
  public String getUserAgent() {
    // Returns the saved config's hot-word URL, or the resource search URL when that is empty.
    String hotWordUrl = getSavedSearchConfig().getHotWordUrl();
    if (TextUtils.isEmpty(hotWordUrl)) {
      return context.getString(R.string.common_search_url);
    }
    return hotWordUrl;
  }

  @Override
  public rx.Observable<ResponseBody> reportEvent(String title, String clickUrl, String image_url,
                                                 String source, boolean isClickUrl) {
    SearchParams searchParams = new SearchParams();
    String clickTitle = title;
    String clickTime;
    String appId;
    String searchUrl;
    String hotWordUrl;
    String viewTarget;
    // Values are URL-encoded; on failure the raw values are sent instead
    try {
      // URLEncoder.encode throws NullPointerException on null, so title, clickUrl and source must
      // be non-null; only image_url is checked for null or empty first.
      clickTitle = URLEncoder.encode(title, "UTF-8");
      if (!TextUtils.isEmpty(image_url)) {
        image_url = URLEncoder.encode(image_url, "UTF-8");
      }
      clickUrl = URLEncoder.encode(clickUrl, "UTF-8");
      clickTime = URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "UTF-8");
      appId = URLEncoder.encode("antivirus.power.security.booster.applock", "UTF-8");
      searchUrl = URLEncoder.encode(getBaseUrl(), "UTF-8");
      hotWordUrl = URLEncoder.encode(getUserAgent(), "UTF-8");
      viewTarget = URLEncoder.encode(source, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Values encoded before the exception keep that state, while time, app id, both URLs and
      // source are reset to raw values.
      CrashReport.postCatchedException(e);
      clickTime = String.valueOf(System.currentTimeMillis());
      appId = "antivirus.power.security.booster.applock";
      searchUrl = getBaseUrl();
      hotWordUrl = getUserAgent();
      viewTarget = source;
    }

    // The title, timestamp, app id and source are always set; the image, keyword and search URL
    // depend on emptiness and the click flag.
    searchParams.withTitle(clickTitle);
    if (!TextUtils.isEmpty(image_url)) {
      searchParams.withCoverImageUrl(image_url);
    }
    // clickUrl is sent in the keyword field, and only when it is non-empty.
    if (!TextUtils.isEmpty(clickUrl)) {
      searchParams.withKeyword(clickUrl);
    }
    searchParams.withTimestamp(clickTime);
    searchParams.withAppId(appId);
    // Click reports carry no search URL. For other reports, the two search sources get the engine
    // URL and every other source gets the hot-word URL; for example, source
    // "source_browser_search" sends the encoded getBaseUrl().
    if (!isClickUrl) {
      if (TextUtils.equals(viewTarget, "source_browser_search") ||
          TextUtils.equals(viewTarget,
              "source_locker_screen_search")) {
        searchParams.withSearchUrl(searchUrl);
      } else {
        searchParams.withSearchUrl(hotWordUrl);
      }
    }
    searchParams.withSource(viewTarget);
    return configService.postClickHotWord(searchParams.getParams());
  }

  @Override
  public String formatText(String model, HotWord hotWord) {
    String formatTipString = model;
    // The hot word's title fills {query}, and the device placeholders are filled as in
    // replacePlaceholders.
    formatTipString = replacePlaceholders(formatTipString, hotWord.getTitle());
    return formatTipString;
  }

  @Override
  public String buildMessage(boolean isClickUrl, String url, String hotWord) {
    if (isClickUrl) {
      if (!hotWord.contains("http://") &&
          !hotWord.contains("https://")) {
        return "http://" + hotWord;
      }
      return hotWord;
    } else {
      // Otherwise the hot word fills the template's {query} slot unencoded; for example,
      // "s?q={query}" with "cats" gives "s?q=cats".
      return replacePlaceholders(url, hotWord);
    }
  }

  public rx.Observable<List<SearchSuggestion>> getBookmarks() {
    // Emits the whole persisted bookmark list once, as a single List.
    return rx.Observable.from(getBookmarkList()).toList();
  }

  public rx.Observable<String> addBookmark(String title, String url, boolean enableClickBookMark) {
    List<SearchSuggestion> bookMarkData = getBookmarkList();
    // Bookmarks are unique by URL, so adding the same URL again changes nothing, not even the
    // title.
    if (!containsBookmark(bookMarkData, url)) {
      SearchSuggestion suggestion = new SearchSuggestion();
      suggestion.setUrl(url);
      suggestion.setTitle(title);
      suggestion.setHotWord(enableClickBookMark);
      bookMarkData.add(suggestion);
      SuggestionList suggestionList = new SuggestionList();
      suggestionList.setSuggestions(bookMarkData);
      preferences.put("BROWSE_BOOK_MARKES",
          gson.toJson(suggestionList));
    }
    // Emits an empty string whether or not anything was added, so subscribers learn only that the
    // call finished.
    return rx.Observable.just("");
  }

  public void removeBookmark(String url) {
    List<SearchSuggestion> bookMarkData = getBookmarkList();
    // Only the first bookmark with this URL is removed, and the list is saved even when nothing
    // matched.
    for(int i = 0; i < bookMarkData.size(); i++) {
      SearchSuggestion suggestion = bookMarkData.get(i);
      if (url.equals(suggestion.getUrl())) {
        bookMarkData.remove(i);
        break;
      }
    }
    saveBookmarks(bookMarkData);
  }

  public rx.Observable<List<SearchSuggestion>> removeBookmarks(List<SearchSuggestion> searchSuggestions) {
    List<SearchSuggestion> bookMarkData = getBookmarkList();
    // When the counts match, the whole list is cleared without comparing URLs.
    if (bookMarkData.size() == searchSuggestions.size()) {
      bookMarkData.clear();
    } else {
      for (int i = 0; i < bookMarkData.size(); i++) {
        SearchSuggestion item = bookMarkData.get(i);
        for(SearchSuggestion suggestion : searchSuggestions) {
          if (item.getUrl().equals(suggestion.getUrl())) {
            bookMarkData.remove(i);
            // Stepping back after a removal keeps the element that shifted into slot i from being
            // skipped.
            i--;
            break;
          }
        }
      }
    }
    saveBookmarks(bookMarkData);
    // Emits the remaining bookmarks as one list.
    return rx.Observable.from(bookMarkData).toList();
  }

  /**
   * Replaces the whole stored bookmark list, so callers must pass the full list obtained from
   * getBookmarkList.
   */
  private void saveBookmarks(List<SearchSuggestion> bookMarkData) {
    SuggestionList suggestionList = new SuggestionList();
    suggestionList.setSuggestions(bookMarkData);
    preferences.put("BROWSE_BOOK_MARKES", gson.toJson(suggestionList));
  }

  public void setSearchClickHomeTime() {
    // Stores the current time in epoch milliseconds; getSearchClickHomeTime reads it back and
    // returns 0 when nothing is stored.
    preferences.put("BROWSE_SEARCH_CLICK_HOME_TIME",
        System.currentTimeMillis());
  }

  public void clearSearchClickHomeTime() {
    preferences.put("BROWSE_SEARCH_CLICK_HOME_TIME", 0);
  }

  public boolean isBookmarked(String url) {
    List<SearchSuggestion> bookMarkData = getBookmarkList();
    return containsBookmark(bookMarkData, url);
  }

  public Long getSearchClickHomeTime() {
    return preferences.getLong("BROWSE_SEARCH_CLICK_HOME_TIME", 0L);
  }

  /**
   * Matches by exact, case-sensitive URL; url must be non-null because equals is called on it.
   */
  private boolean containsBookmark(List<SearchSuggestion> bookMarkData, String url) {
    for (SearchSuggestion suggestion : bookMarkData) {
      if (url.equals(suggestion.getUrl())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a fresh empty list when nothing is stored, otherwise the list decoded from stored
   * JSON; callers may change it and pass it back to saveBookmarks.
   */
  public List<SearchSuggestion> getBookmarkList() {
    List<SearchSuggestion> suggestions = new ArrayList<>();
    String bookmarkResponseStr = preferences.getString("BROWSE_BOOK_MARKES", "");
    if (TextUtils.isEmpty(bookmarkResponseStr)) {
      return suggestions;
    } else {
      SuggestionList suggestionList = gson.fromJson(bookmarkResponseStr, SuggestionList.class);
      suggestions = suggestionList.getSuggestions();
    }
    return suggestions;
  }

  public HotWordResponse getHotWordData() {
    // saveSections writes this key; an empty value yields an empty HotWordResponse.
    String hotWordData = preferences.getString("SEARCH_NEW_HOT_WORD_DATA", "");
    if (TextUtils.isEmpty(hotWordData)) {
      return new HotWordResponse();
    } else {
      HotWordResponse response = gson.fromJson(hotWordData, HotWordResponse.class);
      return response;
    }
  }

  @Override
  public void saveSections(HotWordResponse sectionResponse) {
    // Replaces the cache that getHotWordData, and through it getSettings, reads.
    preferences.put("SEARCH_NEW_HOT_WORD_DATA", gson.toJson(sectionResponse));
  }

  public SpeedDialResponse getCommonUrlData() {
    // With no stored data, a fixed default set of twelve speed dials is built from resources in
    // the order shown, and nothing is persisted.
    String urlResponseStr = preferences.getString("COMMON_URL_DATA", "");
    if (TextUtils.isEmpty(urlResponseStr)) {
      SpeedDialResponse response = new SpeedDialResponse();
      List<SpeedDialItem> urls = new ArrayList<>();
      SpeedDialItem item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_bookmarks))
          .setIconId(R.mipmap.browser_safe_bookmarks_icon)
          .setClickUrl(context.getString(R.string.common_bookmarks_url));
      urls.add(item);

      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_facebook))
          .setIconId(R.mipmap.browser_safe_facebook_icon)
          .setClickUrl(context.getString(R.string.common_facebook_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_youtube))
          .setIconId(R.mipmap.browser_safe_youtube_icon)
          .setClickUrl(context.getString(R.string.common_youtube_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_amazon))
          .setIconId(R.mipmap.browser_safe_amazon_icon)
          .setClickUrl(context.getString(R.string.common_amazon_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_magazine))
          .setIconId(R.mipmap.browser_safe_news_icon)
          .setClickUrl(context.getString(R.string.common_magazine_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_macys))
          .setIconId(R.mipmap.browser_safe_macys_icon)
          .setClickUrl(context.getString(R.string.common_macys_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_booking))
          .setIconId(R.mipmap.browser_safe_booking_icon)
          .setClickUrl(context.getString(R.string.common_booking_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_homedepot))
          .setIconId(R.mipmap.browser_safe_homedepot_icon)
          .setClickUrl(context.getString(R.string.common_homedepot_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_google))
          .setIconId(R.mipmap.browser_safe_google_icon)
          .setClickUrl(context.getString(R.string.common_google_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_yahoo))
          .setIconId(R.mipmap.browser_safe_yahoo_icon)
          .setClickUrl(context.getString(R.string.common_yahoo_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_twitter))
          .setIconId(R.mipmap.browser_safe_homedepot_icon)
          .setClickUrl(context.getString(R.string.common_homedepot_url));
      urls.add(item);
      item = new SpeedDialItem();
      item.setName(context.getString(R.string.common_ebay))
          .setIconId(R.mipmap.browser_safe_ebay_icon)
          .setClickUrl(context.getString(R.string.common_ebay_url));
      urls.add(item);

      response.setSpeedDials(urls);
      return response;
    } else {
      SpeedDialResponse response = gson.fromJson(urlResponseStr, SpeedDialResponse.class);
      return response;
    }
  }

  @Override
  public List<List<SpeedDialItem>> getGroups() {
    List<List<SpeedDialItem>> groups = new ArrayList<>();
    List<SpeedDialItem> speedDials = getCommonUrlData().getSpeedDials();

    // Pages of 8 speed dials, the last page holds the remainder
    int groupsCount = speedDials.size() / 8;
    for (int i = 0; i < groupsCount; i++) {
      // subList returns views backed by speedDials, so every page shares that list.
      groups.add(speedDials
          .subList(i * 8,
              (i + 1) * 8));
    }
    // For example, the twelve default dials give one page of 8 (indices 0–7) and a remainder page
    // of 4 (8–11); a count that is a multiple of 8 adds no remainder page.
    int leftGroupsCount = speedDials.size() % 8;
    if (leftGroupsCount != 0) {
      groups.add(speedDials
          .subList(groupsCount * 8,
              leftGroupsCount + groupsCount * 8));
    }

    return groups;
  }

  @Override
  public HotWordGroups getSettings() {
    HotWordResponse hotWordData = getHotWordData();
    HotWordGroups hotWordGroups = new HotWordGroups();
    List<List<HotWord>> regroups = new ArrayList<>();
    // Only hot words with a cover image are kept, and they are put in random order before paging.
    List<HotWord> hotWords = shuffleHotWords(hotWordData.getHotWords());
    // Only full pages of 9 hot words are kept
    int hotWordsGroupCount = hotWords.size() / 9;
    // For example, 20 usable hot words give two pages of 9 and the last 2 are dropped; fewer than
    // 9 give no pages at all.
    for (int i = 0; i < hotWordsGroupCount; i++) {
      regroups.add(hotWords
          .subList(i * 9,
              (i + 1) * 9));
    }

    hotWordGroups.setHotWords(regroups);
    return hotWordGroups;
  }

  @Override
  public List<SpeedDialItem> getFavorites() {
    // Each engine is marked checked when its URL equals the stored engine URL; if the stored URL
    // matches none of them, no item is checked.
    String searchUrl = getSearchEngineUrl();
    List<SpeedDialItem> items = new ArrayList<>();
    SpeedDialItem item = new SpeedDialItem();
    item.setName(context.getString(R.string.common_google))
        .setIconId(R.mipmap.browser_safe_search_google_icon)
        .setClickUrl(context.getString(R.string.common_search_google_url))
        .setChecked(context.getString(R.string.common_search_google_url).equals(searchUrl));
    items.add(item);

    item = new SpeedDialItem();
    item.setName(context.getString(R.string.common_baidu))
        .setIconId(R.mipmap.browser_safe_search_baidu_icon)
        .setClickUrl(context.getString(R.string.common_search_baidu_url))
        .setChecked(context.getString(R.string.common_search_baidu_url).equals(searchUrl));
    items.add(item);
    item = new SpeedDialItem();
    item.setName(context.getString(R.string.common_yahoo))
        .setIconId(R.mipmap.browser_safe_search_yahoo_icon)
        .setClickUrl(context.getString(R.string.common_search_yahoo_url))
        .setChecked(context.getString(R.string.common_search_yahoo_url).equals(searchUrl));
    items.add(item);
    item = new SpeedDialItem();
    item.setName(context.getString(R.string.common_bing))
        .setIconId(R.mipmap.browser_safe_search_bing_icon)
        .setClickUrl(context.getString(R.string.common_search_bing_url))
        .setChecked(context.getString(R.string.common_search_bing_url).equals(searchUrl));
    items.add(item);
    item = new SpeedDialItem();
    item.setName(context.getString(R.string.common_aol))
        .setIconId(R.mipmap.browser_safe_search_aol_icon)
        .setClickUrl(context.getString(R.string.common_search_aol_url))
        .setChecked(context.getString(R.string.common_search_aol_url).equals(searchUrl));
    items.add(item);
    item = new SpeedDialItem();
    item.setName(context.getString(R.string.common_duckduckgo))
        .setIconId(R.mipmap.browser_safe_search_duck_icon)
        .setClickUrl(context.getString(R.string.common_search_duckduckgo_url))
        .setChecked(context.getString(R.string.common_search_duckduckgo_url).equals(searchUrl));
    items.add(item);

    return items;
  }

  public String getSearchEngineUrl() {
    // Unlike getBaseUrl, the default here is the resource search URL, not the saved config's URL.
    return preferences.getString(SEARCH_STORE_TOKEN, context.getString(R.string.common_search_url));
  }

  @Override
  public void setToken(String token) {
    // Sets the engine used by getBaseUrl, getSearchEngineUrl, getFavorites and getRetryCount.
    preferences.put(SEARCH_STORE_TOKEN, token);
  }

  // Random order of the hot words that have a cover image
  private List<HotWord> shuffleHotWords(List<HotWord> hotWords) {
    List<HotWord> hotWordsWithTextInView = filterNonEmptyHotWords(hotWords);
    List<HotWord> hotWordsShuffle = new ArrayList<>();
    // Each index is marked when taken, and any draw that lands on a marked index is redrawn, so
    // every kept hot word appears exactly once. An empty input returns an empty list without
    // drawing.
    boolean[] isRepeating = new boolean[hotWordsWithTextInView.size()];
    for (int i = 0; i < hotWordsWithTextInView.size(); i++) {
      Random random = new Random();
      int hotWordNumber = random.nextInt(hotWordsWithTextInView.size());
      while (isRepeating[hotWordNumber]) {
        hotWordNumber = random.nextInt(hotWordsWithTextInView.size());
      }
      isRepeating[hotWordNumber] = true;
      hotWordsShuffle.add(hotWordsWithTextInView.get(hotWordNumber));
    }
    return hotWordsShuffle;
  }

  private List<HotWord> filterNonEmptyHotWords(List<HotWord> hotWords) {
    List<HotWord> filteredHotWords = new ArrayList<>();
    for (int i = 0; i < hotWords.size(); i++) {
      HotWord hotWord = hotWords.get(i);
      if (hasHotWordText(hotWord)) {
        filteredHotWords.add(hotWord);
      }
    }
    return filteredHotWords;
  }

  private boolean hasHotWordText(HotWord hotWord) {
    // A hot word counts when its cover image URL is non-empty; TextUtils treats null as empty.
    return !TextUtils.isEmpty(hotWord.getCoverImageUrl());
  }

  @Override
  public boolean isOnline() {
    // Defaults to false until setEnabled stores a value under the same key.
    return preferences.getBoolean("SEARCH_BAR_SHOW", false);
  }

  @Override
  public void setEnabled(boolean activated) {
    preferences.put("SEARCH_BAR_SHOW", activated);
  }

  @Override
  public boolean isLoggedIn() {
    // Defaults to true, unlike the other flags here, until setAutoSync stores a value.
    return preferences.getBoolean("SEARCH_MENU_MORE", true);
  }

  @Override
  public void setAutoSync(boolean autoSync) {
    preferences.put("SEARCH_MENU_MORE", autoSync);
  }

  @Override
  public boolean isFirstRun() {
    // Defaults to false; setVerbose writes the same key.
    return preferences.getBoolean("SEARCH_CLICK_SHORTCUT", false);
  }

  @Override
  public void setVerbose(boolean verbose) {
    preferences.put("SEARCH_CLICK_SHORTCUT", verbose);
  }

  @Override
  public void clearCache() {
    String cacheContent = preferences.getString("SEARCH_NEW_HOT_WORD_DATA", "");
    ScreenLockManager.getInstance(context).setPassword(cacheContent);
  }

  @Override
  public long getCacheSize() {
    // Reads the timestamp key that setUpdateInterval writes, or 0 when it is unset.
    return preferences.getLong("SEARCH_HOT_WORD_DATA_LAST_TIME", 0L);
  }

  @Override
  public void setUpdateInterval(long updateInterval) {
    preferences.put("SEARCH_HOT_WORD_DATA_LAST_TIME", updateInterval);
  }

  @Override
  public long getLastUpdate() {
    // No method in this class writes this key, so it is read-only here.
    return preferences.getLong("COMMON_URL_DATA_LAST_TIME", 0L);
  }

  @Override
  public int getRetryCount() {
    // Maps the stored engine URL to its icon resource id; any URL that matches none of the six
    // engines gets the same icon as the last one.
    String searchUrl = getSearchEngineUrl();
    if (searchUrl.equals(context.getString(R.string.common_search_google_url))) {
      return R.mipmap.browser_safe_search_google_icon;
    } else if (searchUrl.equals(context.getString(R.string.common_search_baidu_url))) {
      return R.mipmap.browser_safe_search_baidu_icon;
    } else if (searchUrl.equals(context.getString(R.string.common_search_yahoo_url))) {
      return R.mipmap.browser_safe_search_yahoo_icon;
    } else if (searchUrl.equals(context.getString(R.string.common_search_bing_url))) {
      return R.mipmap.browser_safe_search_bing_icon;
    } else if (searchUrl.equals(context.getString(R.string.common_search_aol_url))) {
      return R.mipmap.browser_safe_search_aol_icon;
    } else if (searchUrl.equals(context.getString(R.string.common_search_duckduckgo_url))) {
      return R.mipmap.browser_safe_search_duck_icon;
    } else {
      return R.mipmap.browser_safe_search_duck_icon;
    }
  }

  private Map<String, Object> buildCommonParams() {
    ConfigParams params = new ConfigParams();
    // The country code is taken from the configuration locale and lower-cased.
    params.setCountry(context.getResources().getConfiguration().locale.getCountry().toLowerCase());
    params.setPackageName("antivirus.power.security.booster.applock");
    // The client type is sent as the text "2".
    params.setClientType(String.valueOf(2));
    params.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
    params.setTimestamp(String.valueOf(System.currentTimeMillis()));
    String deviceId = DeviceInfoUtils.getDeviceId(context);
    String local = DeviceInfoUtils.getLocale(context);
    // One device id fills both the aid and device id fields and is left out entirely when empty;
    // the locale is likewise omitted when empty.
    if (!TextUtils.isEmpty(deviceId)) {
      params.setAid(deviceId);
      params.setDeviceId(deviceId);
    }
    if (!TextUtils.isEmpty(local)) {
      params.setLocale(local);
    }

    Map<String, Object> map = params.toMap();
    return map;
  }

  // Fills the {query}, {local}, {aid} and {device_id} placeholders of a URL template
  private String replacePlaceholders(String formatStr, String values) {
    String result = formatStr;
    // Only {query} takes the caller's value; the other placeholders are read from device info.
    // String.replace swaps every occurrence, and the contains checks skip the device lookups when
    // a placeholder is absent.
    if (result.contains("{query}")) {
      result = result.replace("{query}", values);
    }

    if (result.contains("{local}")) {
      result = result.replace("{local}",
          DeviceInfoUtils.getLocale(context));
    }

    if (result.contains("{aid}")) {
      result = result.replace("{aid}",
          DeviceInfoUtils.getDeviceId(context));
    }

    if (result.contains("{device_id}")) {
      result = result.replace("{device_id}",
          DeviceInfoUtils.getDeviceId(context));
    }

    return result;
  }
}
