/*
 * Lists SkuDetails entries in a RecyclerView through a single DeveloperItemBinder delegate, which
 * renders each entry as a radio button and forwards its clicks to the given listener.
 */
package antivirus.power.security.booster.applock.ui.station.adapter;

import android.content.Context;

import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DeveloperAdapter extends MultiItemTypeAdapter<SkuDetails> {

  public DeveloperAdapter(Context context, List<SkuDetails> items,
      DeveloperItemBinder.ItemClickListener listener) {
    super(context, items);
    addItemViewDelegate(new DeveloperItemBinder().setListener(listener));
  }
}
