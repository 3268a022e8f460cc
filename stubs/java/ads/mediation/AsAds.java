// Stand-in for the ad mediation SDK's AsAds (ad service, not rebuilt): answers the two questions
// the code asks. With no attribution service behind it, every user counts as a natural (organic)
// one, and the SDK never runs in debug mode.
package ads.mediation;

import android.content.Context;

public class AsAds {

    public static boolean isNat(Context context) {
        return true;
    }

    public static boolean isDebug() {
        return false;
    }
}
