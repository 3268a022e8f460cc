/*
 * The JSON "hotwords" array fills the list; the list starts empty, so a response missing that key
 * leaves it empty.
 */
package antivirus.power.security.booster.applock.data.hotword;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotWordResponse implements Serializable {
  @SerializedName("hotwords") private List<HotWord> hotWords = new ArrayList<>();

  public List<HotWord> getHotWords() {
    return hotWords;
  }
}
