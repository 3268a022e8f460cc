/*
 * Holds hot words as a list of groups, each group an inner list; the outer list starts empty, so
 * the getter is non-null unless null is set.
 */
package antivirus.power.security.booster.applock.data.hotword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotWordGroups implements Serializable {
  private List<List<HotWord>> hotWords = new ArrayList<>();

  public List<List<HotWord>> getHotWords() {
    return hotWords;
  }

  public void setHotWords(List<List<HotWord>> hotWords) {
    this.hotWords = hotWords;
  }
}
