/*
 * Pairs the outcome of a scan: a list of junk groups for cleaning and a list of running apps for
 * boosting.
 */
package antivirus.power.security.booster.applock.data.cleansource.model;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import java.util.List;

public class CleanResult {
   /**
    * Null until set; the setter keeps the caller's list, not a copy.
    */
   private List<BaseJunkType> cleanItems;
   private List<RunningAppInfo> boostItems;

    public List<BaseJunkType> getCleanItems() {
        return cleanItems;
    }

    public void setCleanItems(List<BaseJunkType> cleanItems) {
        this.cleanItems = cleanItems;
    }

    public List<RunningAppInfo> getBoostItems() {
        return boostItems;
    }

    public void setBoostItems(List<RunningAppInfo> boostItems) {
        this.boostItems = boostItems;
    }
}
