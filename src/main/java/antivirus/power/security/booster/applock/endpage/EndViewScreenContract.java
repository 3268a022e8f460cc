/*
 * Declares a second view and presenter pair for the end page, where the presenter supplies a
 * section model and guide items, can refresh and mark the page shown, reports whether loading
 * finished, and exposes one native and one interstitial ad.
 */
package antivirus.power.security.booster.applock.endpage;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.endviewsource.model.AppSection;
import antivirus.power.security.booster.applock.data.endviewsource.model.SectionBase;
import antivirus.power.security.booster.applock.data.hotword.HotWord;

import com.solvaria.ads.InterstitialAd;
import com.solvaria.ads.NativeAd;

import java.util.List;

public interface EndViewScreenContract {

  /**
   * Adds nothing beyond receiving its presenter.
   */
  interface ScreenView extends ValueCallback<ScreenPresenter> {
  }
  interface ScreenPresenter extends OnPageStateListener {
    String formatHotWord(HotWord hotWord);

    void setNotifyEnabled(boolean notifyEnabled);

    SectionBase getEndViewModel();

    void refresh();

    List<AppSection> getGuideItems();

    void markShown();

    boolean isLoaded();

    NativeAd getNativeAd();

    InterstitialAd getInterstitialAd();
  }
}
