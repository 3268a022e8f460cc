/*
 * Wraps the "speeddial" JSON array of SpeedDialItem entries; the list starts empty, so a response
 * without that key yields an empty list.
 */
package antivirus.power.security.booster.applock.data.hotword;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialResponse {

  @SerializedName("speeddial") private List<SpeedDialItem> speedDials = new ArrayList<>();

  public List<SpeedDialItem> getSpeedDials() {
    return speedDials;
  }

  public void setSpeedDials(List<SpeedDialItem> speedDials) {
    this.speedDials = speedDials;
  }
}
