package antivirus.power.security.booster.applock.main.bottom.adapter;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.main.menu.MenuItem;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A blank spacer row between groups of entries.
 */
public class SpaceItemDelegate implements ItemViewDelegate<MenuItem> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.bottom_main_space_item;
    }

    @Override
    public boolean isForViewType(MenuItem item, int position) {
        return item.getViewType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, MenuItem item, int position) {
    }
}
