/*
 * Builds the CPU app list from two delegates: a header at position 0 whose count is the list size
 * minus one, and app rows at every later position.
 */
package antivirus.power.security.booster.applock.ui.main.cpu.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

public class CpuListAdapter extends MultiItemTypeAdapter<RunningAppInfo> {

    public CpuListAdapter(Context context, List<RunningAppInfo> datas) {
        super(context,datas);
        // Element 0 of datas is taken by the header, so the count excludes it; for example, 6
        // items give a count of 5.
        addItemViewDelegate(new CpuTitleItemDelegate().setTitleCount(datas.size() - 1));
        addItemViewDelegate(new CpuAppItemDelegate());
    }
}
