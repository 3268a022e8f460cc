/*
 * Converts a fixed set of dp sizes to pixels once, when the class is first loaded, and exposes
 * them as static float constants.
 */
package antivirus.power.security.booster.applock.ui.charge;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.util.DisplayUtil;

public class ChargeDimens {
    /**
     * Every value is computed during class initialization through the application context, so that
     * context must already exist when any constant is first read; each name gives the dp input,
     * not the pixel result.
     */
    public static final float dpSize81 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 81.0F);
    public static final float dpSize62 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 62.0F);
    public static final float dpSize149 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 149.0F);
    public static final float dpSize63 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 63.0F);
    public static final float dpSize144 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 144.0F);
    public static final float dpSize82 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 82.0F);
    public static final float dpSize140 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 140.0F);
    public static final float dpSize52 = DisplayUtil.dp2px(FreeSecurityApplication.getAppContext(), 52.0F);
}
