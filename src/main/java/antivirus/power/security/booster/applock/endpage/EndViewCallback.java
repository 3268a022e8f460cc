/*
 * Declares the callbacks an end-page host receives: the model to display, screen-tag and
 * description/value events, a new ScanResult2, refresh and close requests, and title or subtitle
 * text changes.
 */
package antivirus.power.security.booster.applock.endpage;

import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;

public interface EndViewCallback {
  void showEndPage(EndViewModel model);

  void onTagEvent(String screenTag);

  void onPairEvent(String desc, String value);

  void onSourceUpdate(ScanResult2 result);

  void onRefreshRequested();

  void onEndPageClosed();

  void onTitleChanged(String title);

  void onSubtitleChanged(String title, String content);
}
