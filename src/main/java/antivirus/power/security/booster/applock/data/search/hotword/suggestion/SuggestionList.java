/*
 * Holds SearchSuggestion entries in a list that starts empty, so getSuggestions returns non-null
 * unless setSuggestions was given null.
 */
package antivirus.power.security.booster.applock.data.search.hotword.suggestion;

import java.util.ArrayList;
import java.util.List;

public class SuggestionList {
  private List<SearchSuggestion> suggestions = new ArrayList<>();

  public List<SearchSuggestion> getSuggestions() {
    return suggestions;
  }

  public void setSuggestions(List<SearchSuggestion> suggestions) {
    this.suggestions = suggestions;
  }
}
