package antivirus.power.security.booster.applock.data.cleansource.model;

import com.fast.android.boostlibrary.model.BoostItem;
import com.superx.android.cleanlibrary.model.JunkGroup;

import java.util.List;

/**
 * Both lists stay null until set. The setters keep the given list itself rather than a copy.
 */
public class CleanResult {
   private List<JunkGroup> cleanItems;
   private List<BoostItem> boostItems;

    public List<JunkGroup> getCleanItems() {
        return cleanItems;
    }

    public void setCleanItems(List<JunkGroup> cleanItems) {
        this.cleanItems = cleanItems;
    }

    public List<BoostItem> getBoostItems() {
        return boostItems;
    }

    public void setBoostItems(List<BoostItem> boostItems) {
        this.boostItems = boostItems;
    }
}
