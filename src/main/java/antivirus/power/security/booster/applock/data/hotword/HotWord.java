/*
 * Hot word record mapped by Gson. Each field's JSON key is fixed by @SerializedName, so renaming a
 * Java field keeps the wire format, while changing a key string leaves that field unset when
 * parsing responses. Implements Serializable.
 */
package antivirus.power.security.booster.applock.data.hotword;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotWord implements Serializable {
  @SerializedName("title") private String title;

  @SerializedName("keyword") private String keyword;

  @SerializedName("id") private String id;

  @SerializedName("cover_image_url") private String coverImageUrl;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public String getCoverImageUrl() {
    return coverImageUrl;
  }

  public void setCoverImageUrl(String coverImageUrl) {
    this.coverImageUrl = coverImageUrl;
  }
}
