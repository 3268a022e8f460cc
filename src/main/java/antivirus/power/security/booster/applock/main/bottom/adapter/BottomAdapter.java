package antivirus.power.security.booster.applock.main.bottom.adapter;

import android.content.Context;

import antivirus.power.security.booster.applock.main.a.a.MenuItem2;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Menu list of the bottom tabs: entry rows (view type 0) and spacer rows (view type 1).
 */
public class BottomAdapter extends MultiItemTypeAdapter<MenuItem2> {

    public BottomAdapter(Context context, List<MenuItem2> items,
                         NormalItemDelegate.ItemClickListener listener) {
        super(context, items);
        addItemViewDelegate(new NormalItemDelegate(listener));
        addItemViewDelegate(new SpaceItemDelegate());
    }

    public void setItems(List<MenuItem2> items) {
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }
}
