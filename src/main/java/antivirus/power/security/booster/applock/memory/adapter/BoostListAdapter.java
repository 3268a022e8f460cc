package antivirus.power.security.booster.applock.memory.adapter;

import android.content.Context;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The boost list: the callers put a blank item at position 0, which is shown as the title row
 * with the number of apps; every other row is a BoostItemBinder row.
 */
public class BoostListAdapter extends MultiItemTypeAdapter<RunningAppInfo> {

    public BoostListAdapter(Context context, final List<RunningAppInfo> apps,
                            BoostItemBinder.ItemSelectionListener selectionListener,
                            BoostItemBinder.ItemClickListener clickListener,
                            IconCache iconCache, boolean showSize) {
        super(context, apps);
        addItemViewDelegate(new ItemViewDelegate<RunningAppInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.boost_list_title;
            }

            @Override
            public boolean isForViewType(RunningAppInfo item, int position) {
                return position == 0;
            }

            @Override
            public void convert(ViewHolder holder, RunningAppInfo item, int position) {
                holder.setText(R.id.boost_list_title_txt,
                        mContext.getString(R.string.boost_list_title, apps.size() - 1));
            }
        });
        addItemViewDelegate(new BoostItemBinder(selectionListener, clickListener, iconCache, showSize));
    }
}
