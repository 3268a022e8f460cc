/*
 * A section of type 4 that holds AdBase entries. The constructor sets the type and an empty list,
 * which callers fill by changing the list that getItems returns.
 */
package antivirus.power.security.booster.applock.data.endviewsource.model;

import antivirus.power.security.booster.applock.data.optimize.AdBase;

import java.util.ArrayList;
import java.util.List;

public class OtherSection extends SectionBase {
    private List<AdBase> items;

    public OtherSection() {
        super();
        items = new ArrayList<>();
        setType(4);
    }

    public List<AdBase> getItems() {
        return items;
    }
}
