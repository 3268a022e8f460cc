/*
 * Feeds the regular-scan page from a LanguageSource. Each onPageShown loads the item list into the
 * view. selectItem passes the choice to the model, then shows its title as the summary.
 */
package antivirus.power.security.booster.applock.ui.settings;

import antivirus.power.security.booster.applock.data.language.LanguageSource;
import antivirus.power.security.booster.applock.data.option.OptionItem;

public class RegularScanPresenter implements RegularScanContract.Presenter
{
  private RegularScanContract.View view;
  private LanguageSource model;
  private rx.subscriptions.CompositeSubscription subscriptions;
  
  public RegularScanPresenter(LanguageSource phoneStda, RegularScanContract.View view2)
  {
    this.model = phoneStda;
    this.view = view2;
    // The view receives this presenter before subscriptions exists, so it must not call
    // onPageHidden from inside setPresenter.
    this.view.setPresenter(this);
    this.subscriptions = new rx.subscriptions.CompositeSubscription();
  }
  
  @Override
  public void onPageShown()
  {
    loadItems();
  }
  
  @Override
  public void onPageHidden()
  {
    this.subscriptions.clear();
  }
  
  @Override
  public void selectItem(OptionItem item, int position)
  {
    // The model is told about the choice first; the summary then shows the chosen item's title,
    // not its value.
    this.model.onLanguageSelected(item, position);
    this.view.showSummary(item.getTitle());
  }
  
  private void loadItems()
  {
    this.view.showItems(this.model.getLanguages());
  }
}
