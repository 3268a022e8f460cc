/*
 * A section of type 2 that holds HotWord entries. The constructor fixes the type and starts an
 * empty list, which callers fill through getItems.
 */
package antivirus.power.security.booster.applock.data.endviewsource.model;

import antivirus.power.security.booster.applock.data.hotword.HotWord;

import java.util.ArrayList;
import java.util.List;

public class AppSection extends SectionBase {
    private List<HotWord> items;

    public AppSection() {
        super();
        items = new ArrayList<>();
        setType(2);
    }

    public List<HotWord> getItems() {
        return items;
    }
}
