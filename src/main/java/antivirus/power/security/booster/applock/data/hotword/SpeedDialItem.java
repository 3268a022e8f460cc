/*
 * Speed-dial entry parsed from JSON by Gson, with setters that return this for chaining; the JSON
 * key isCheck maps to the checked field.
 */
package antivirus.power.security.booster.applock.data.hotword;

import com.google.gson.annotations.SerializedName;

public class SpeedDialItem {
  /**
   * The primitive fields default to 0 and false when their keys are missing from the JSON.
   */
  @SerializedName("icon_id") private int iconId;

  /**
   * Filled only from JSON, since no setter exists for it.
   */
  @SerializedName("icon_url") private String iconUrl;

  @SerializedName("name") private String name;

  @SerializedName("click_url") private String clickUrl;

  @SerializedName("isCheck") private boolean checked;

  public String getIconUrl() {
    return iconUrl;
  }

  public int getIconId() {
    return iconId;
  }

  public SpeedDialItem setIconId(int iconId) {
    this.iconId = iconId;
    return this;
  }

  public String getName() {
    return name;
  }

  public SpeedDialItem setName(String name) {
    this.name = name;
    return this;
  }

  public String getClickUrl() {
    return clickUrl;
  }

  public SpeedDialItem setClickUrl(String clickUrl) {
    this.clickUrl = clickUrl;
    return this;
  }

  public boolean isChecked() {
    return checked;
  }

  public SpeedDialItem setChecked(boolean checked) {
    this.checked = checked;
    return this;
  }
}
