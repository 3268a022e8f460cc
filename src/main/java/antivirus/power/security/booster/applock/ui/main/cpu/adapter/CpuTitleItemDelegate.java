/*
 * Renders the header row at position 0 of the CPU list, formatting a count set beforehand through
 * the chainable setTitleCount into a localized title string.
 */
package antivirus.power.security.booster.applock.ui.main.cpu.adapter;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fast.android.boostlibrary.model.RunningAppInfo;

public class CpuTitleItemDelegate implements ItemViewDelegate<RunningAppInfo> {
    /**
     * Stays 0 until setTitleCount is called. convert reads it on every bind, so it must be set
     * before the adapter binds position 0.
     */
    private int titleCount;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cpu_list_item_title;
    }

    @Override
    public boolean isForViewType(RunningAppInfo item, int position) {
        return position == 0;
    }

    @Override
    public void convert(ViewHolder holder, RunningAppInfo packageInfo, int position) {
        holder.setText(R.id.cpu_list_item_title,
                FreeSecurityApplication.getSafeContext().getString(R.string.cpu_app_list_title, titleCount));
    }

    /**
     * Returns this so it can be chained on construction, as CpuListAdapter does.
     */
    public CpuTitleItemDelegate setTitleCount(int titleCount) {
        this.titleCount = titleCount;
        return this;
    }
}
