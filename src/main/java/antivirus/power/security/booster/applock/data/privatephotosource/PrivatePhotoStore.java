/*
 * Holds a Context and implements the empty PrivatePhotoContract, with no other behavior.
 */
package antivirus.power.security.booster.applock.data.privatephotosource;

import android.content.Context;

public class PrivatePhotoStore implements PrivatePhotoContract {

    private Context context;

    public PrivatePhotoStore(Context context) {
        this.context = context;
    }
}
