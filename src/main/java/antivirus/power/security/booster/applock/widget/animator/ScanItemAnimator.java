package antivirus.power.security.booster.applock.widget.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the device report's advice list: rows fade in and out as they are added and
 * removed; a removal (an advice row dismissed by a tap) takes 300 ms.
 */
public class ScanItemAnimator extends DefaultItemAnimator {

    public ScanItemAnimator() {
        setRemoveDuration(300);
    }
}
