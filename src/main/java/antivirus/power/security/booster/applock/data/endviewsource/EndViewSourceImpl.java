/*
 * Implements the empty EndViewSource contract and stores a Context, which the constructor rejects
 * with NullPointerException through Guava Preconditions when null.
 */
package antivirus.power.security.booster.applock.data.endviewsource;

import android.content.Context;

public class EndViewSourceImpl implements EndViewSource {

    private static final String TAG = "b";
    private Context context;

    public EndViewSourceImpl(Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
    }

}
