/*
 * Pairs a lock view, which receives its presenter through ValueCallback and hears when the
 * countdown ends, with a presenter that shows, hides and returns the NativeAd.
 */
package antivirus.power.security.booster.applock.giftbox;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import com.solvaria.ads.NativeAd;

public class ShuffleContract {

    interface LockView extends ValueCallback<LockPresenter> {
        void onCountdownFinished();
    }

    interface LockPresenter extends OnPageStateListener {
        void showLockView(NativeAd.NativeAdListener listener);
        void hideLockView();
        NativeAd getLockView();
    }

}
