/*
 * Holds two parallel six-entry tables, one of color resources and one of drawable resources. The
 * gift views take their starting paint color from index 0 of the color table.
 */
package antivirus.power.security.booster.applock.widget.giftbox.anim;

import antivirus.power.security.booster.applock.R;

public class ResIds {

    public static final int[] colorResIds =
            new int[]{R.color.f7aa31, R.color.f46869, R.color.ea525e, R.color.d8296d, R.color.c86dd5, R.color.main_title_bg};


    public static final int[] altResIds =
            new int[]{R.drawable.ipok_gift_a, R.drawable.ipok_gift_b, R.drawable.ipok_gift_c, R.drawable.ipok_gift_d, R.drawable.ipok_gift_e, R.drawable.ipok_gift_f};
}
