package antivirus.power.security.booster.applock.ui.main.clean.junk;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

/**
 * Adds up the sizes of the checked junk entries: the clean screen's selected total.
 */
public class JunkSizeCalculator {

    public static long calculateTotalSize(List<BaseJunk> junks) {
        long size = 0;
        for (BaseJunk junk : junks) {
            if (junk.isChecked()) {
                size += junk.getSize();
            }
        }
        return size;
    }
}
