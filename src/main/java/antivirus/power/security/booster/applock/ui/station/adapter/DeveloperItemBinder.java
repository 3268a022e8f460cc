/*
 * Binds one SkuDetails entry to a radio-button row, taking its name and checked state from the
 * item. setListener returns this so it can be chained, and a tap is reported to the optional
 * listener with the item and its position.
 */
package antivirus.power.security.booster.applock.ui.station.adapter;

import android.view.View;
import android.widget.RadioButton;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DeveloperItemBinder implements ItemViewDelegate<SkuDetails> {

  private ItemClickListener listener;

  public interface ItemClickListener{
    void onItemClick(SkuDetails item, int position);
  }

  public DeveloperItemBinder setListener(ItemClickListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public void convert(ViewHolder viewHolder, final SkuDetails item, final int position) {
    RadioButton itemText = (RadioButton) viewHolder.getView(R.id.google_pay_developer_rb);
    itemText.setText(item.getName());
    itemText.setChecked(item.isChecked());
    // A click checks the RadioButton by itself, while the item's isChecked is applied again only
    // when the row is rebound. The position passed on is the one captured at bind time.
    itemText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(item, position);
        }
      }
    });
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.google_pay_developer_item;
  }

  /**
   * Returning true for every item makes this the only row type the adapter uses.
   */
  @Override
  public boolean isForViewType(SkuDetails item, int position) {
    return true;
  }
}
