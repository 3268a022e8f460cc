/*
 * A section of type 1 that holds ResultItem entries in a list that starts empty and is filled
 * through getItems.
 */
package antivirus.power.security.booster.applock.data.endviewsource.model;

import java.util.ArrayList;
import java.util.List;

public class ResultSection extends SectionBase {
    private List<ResultItem> items;

    public ResultSection() {
        super();
        items = new ArrayList<>();
        setType(1);
    }

    public List<ResultItem> getItems() {
        return items;
    }
}
