// Stand-in for Google Mobile Ads (ad service, not rebuilt): ends a load as "no fill" by posting
// onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) on the main looper to the listener the code handed in.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    static void report(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
