/*
 * Fluent builder that puts search request parameters into a HashMap under snake_case keys; calling
 * a setter again replaces the earlier value for that key.
 */
package antivirus.power.security.booster.applock.data.hotword;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchParams implements Serializable {
  /**
   * Values are typed Object, yet every setter here stores a String.
   */
  private Map<String, Object> map = new HashMap<>();

  public SearchParams withTitle(String title) {
    map.put("title", title);
    return this;
  }

  public SearchParams withKeyword(String keyword) {
    map.put("keyword", keyword);
    return this;
  }

  public SearchParams withAppId(String appId) {
    map.put("app_id", appId);
    return this;
  }

  public SearchParams withCoverImageUrl(String coverImageUrl) {
    map.put("cover_image_url", coverImageUrl);
    return this;
  }

  public SearchParams withSearchUrl(String searchUrl) {
    map.put("search_url", searchUrl);
    return this;
  }

  public SearchParams withSource(String source) {
    map.put("source", source);
    return this;
  }

  public SearchParams withTimestamp(String timestamp) {
    map.put("timestamp", timestamp);
    return this;
  }

  /**
   * Returns the live map rather than a copy, so changes made through it show up in later getParams
   * calls.
   */
  public Map<String, Object> getParams() {
    return map;
  }
}
