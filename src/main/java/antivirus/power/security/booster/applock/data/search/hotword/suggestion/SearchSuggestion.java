/*
 * Plain holder for one suggestion: a title, a URL, and a flag set through setHotWord. Unlike the
 * hot word models, it carries no Gson key annotations.
 */
package antivirus.power.security.booster.applock.data.search.hotword.suggestion;

import java.io.Serializable;

public class SearchSuggestion implements Serializable {
  private String title;
  private String url;
  private boolean isHotWord;
  private int urlType;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public boolean isHotWord() {
    return isHotWord;
  }

  public void setHotWord(boolean hotWord) {
    isHotWord = hotWord;
  }
}
