package antivirus.power.security.booster.applock.main.bottom.adapter;

import android.content.Context;

import antivirus.power.security.booster.applock.main.menu.MenuItem;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Menu list of the bottom tabs: entry rows (view type 0) and spacer rows (view type 1).
 */
public class BottomAdapter extends MultiItemTypeAdapter<MenuItem> {

    public BottomAdapter(Context context, List<MenuItem> items,
                         NormalItemDelegate.ItemClickListener listener) {
        super(context, items);
        addItemViewDelegate(new NormalItemDelegate(listener));
        addItemViewDelegate(new SpaceItemDelegate());
    }

    public void setItems(List<MenuItem> items) {
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }
}
