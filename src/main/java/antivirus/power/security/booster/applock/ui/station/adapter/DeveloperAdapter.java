package antivirus.power.security.booster.applock.ui.station.adapter;

import android.content.Context;

import antivirus.power.security.booster.applock.util.billing.Purchase2;

import com.e.a.a.b_2;

import java.util.List;

public class DeveloperAdapter extends b_2<Purchase2> {

  public DeveloperAdapter(Context context, List<Purchase2> items,
      DeveloperItemBinder.ItemClickListener listener) {
    super(context, items);
    // A null listener is allowed; the binder then ignores clicks on the items.
    a(new DeveloperItemBinder().setListener(listener));
  }
}
