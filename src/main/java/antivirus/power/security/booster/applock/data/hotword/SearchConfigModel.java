/*
 * Holds the search URL and the hot word URL, read from the JSON keys search_url and hot_word_url
 * or assembled through the nested builder.
 */
package antivirus.power.security.booster.applock.data.hotword;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchConfigModel implements Serializable {
  @SerializedName("search_url") private String searchUrl;
  @SerializedName("hot_word_url") private String hotWordUrl; // 获取热词地址

  public String getSearchUrl() {
    return searchUrl;
  }

  public void setSearchUrl(String searchUrl) {
    this.searchUrl = searchUrl;
  }

  public String getHotWordUrl() {
    return hotWordUrl;
  }

  public void setHotWordUrl(String hotWordUrl) {
    this.hotWordUrl = hotWordUrl;
  }

  /**
   * Labels the values with their JSON key names.
   */
  @Override public String toString() {
    return "SearchConfigModel{" + ", search_url='" + searchUrl + '\'' + ", hot_word_url='"
        + hotWordUrl + '\'' + '}';
  }

  /**
   * Collects both URLs fluently. Each build call copies them into a fresh model, so one builder
   * can make several models, and any URL left unset stays null.
   */
  public static class SearchConfigBuilder {
    private String searchUrl;
    private String hotWordUrl;

    public SearchConfigBuilder withSearchUrl(String searchUrl) {
      this.searchUrl = searchUrl;
      return this;
    }

    public SearchConfigBuilder withHotWordUrl(String hotWordUrl) {
      this.hotWordUrl = hotWordUrl;
      return this;
    }

    public SearchConfigModel build() {
      SearchConfigModel config = new SearchConfigModel();
      config.setSearchUrl(this.searchUrl);
      config.setHotWordUrl(this.hotWordUrl);
      return config;
    }
  }
}
