package antivirus.power.security.booster.applock.endpage;

import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.scan.result.ScreenResult2;

/**
 * Host-side callback for the end page: show a model, log events, take scan results and refresh
 * requests.
 */
public interface EndViewCallback {
  void showEndView(EndViewModel model);

  void onTagEvent(String screenTag);

  void onPairEvent(String desc, String value);

  void onSourceUpdate(ScreenResult2 result);

  void onRefreshRequested();
}
