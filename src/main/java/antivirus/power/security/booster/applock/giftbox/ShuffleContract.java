package antivirus.power.security.booster.applock.giftbox;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

import com.solvaria.ads.NativeAd;

public class ShuffleContract {

    /**
     * onCountdownFinished is called by LockScreenController once the lock manager reports ready.
     */
    interface LockPresenter extends ValueCallback<LockView> {
        void onCountdownFinished();
    }

    interface LockView extends OnPageStateListener {
        void showLockView(NativeAd.NativeAdListener listener);
        void hideLockView();
        NativeAd getLockView();
    }

}
