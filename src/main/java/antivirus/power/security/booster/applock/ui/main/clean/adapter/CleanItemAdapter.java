/*
 * Binds a display-only list of CleanItem rows for a RecyclerView through CommonAdapter. convert
 * fills the title, icon and size of each item and hides the checkbox and divider, and removeItem
 * takes out one row at a time with a removal notice.
 */
package antivirus.power.security.booster.applock.ui.main.clean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.cleansource.model.CleanItem;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.widget.cpu.checkbox.IndeterminateCheckBox;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fast.android.boostlibrary.util.SizeFormatter;

import java.util.List;

public class CleanItemAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<CleanItem> {

    /**
     * The list passed to the constructor, which is also handed to the superclass.
     */
    private List<CleanItem> items;

    public CleanItemAdapter(Context context, int layoutResId, List<CleanItem> data) {
        super(context, layoutResId, data);
        this.items = data;
    }

    /**
     * 删除数据
     */
    public void removeItem(int index) {
        // An empty list returns quietly, but an index outside a non-empty list still throws from
        // List.remove.
        if (items.isEmpty()) return;
        items.remove(index);
        // notifyItemRemoved lets the RecyclerView animate just that row instead of rebinding all
        // rows; each later row's position drops by one.
        notifyItemRemoved(index);
    }

    @Override
    protected void convert(ViewHolder helper, CleanItem item, int position) {
        TextView title = (TextView) helper.getView(R.id.clean_second_title_textview);
        TextView size = (TextView) helper.getView(R.id.clean_second_size_textview);
        IndeterminateCheckBox checkBox = (IndeterminateCheckBox) helper.getView(R.id.clean_second_item_checkbox);
        ImageView imgView = (ImageView) helper.getView(R.id.clean_second_item_img);
        View divider = helper.getView(R.id.clean_second_item_divider);
        checkBox.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        // getCount() picks the category layout, following the group cases of
        // CleanExpandableAdapter. 2 and 5 show the description with a folder or file icon, 1 adds
        // the junk suffix to the name, 3 looks up an app icon using getPath() as the package name,
        // and 0 and 4 use the item's icon. Any other value leaves the title and icon as they were.
        switch (item.getCount()) {
            case 0:
                title.setText(item.getName());
                imgView.setImageDrawable(item.getIcon());
                break;
            case 1:
                title.setText(item.getName() + mContext.getString(R.string.clean_format_junk));
                imgView.setImageDrawable(item.getIcon());
                break;
            case 2:
                title.setText(item.getDescription());
                imgView.setImageResource(R.mipmap.clean_default_folder_ic);
                break;
            case 3:
                title.setText(item.getName());
                imgView.setImageDrawable(PackageHelper.getApplicationIconOrDefault(mContext.getPackageManager(),
                        item.getPath()));
                break;
            case 4:
                title.setText(item.getName());
                imgView.setImageDrawable(item.getIcon());
                break;
            case 5:
                title.setText(item.getDescription());
                imgView.setImageResource(R.mipmap.clean_default_file_ic);
                break;
            default:
                break;
        }

        size.setText(SizeFormatter.format(item.getSize()));
    }

}
