package antivirus.power.security.booster.applock.ui.battery.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.CheckBox;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;

/**
 * One cell of the battery saver grid: the app's icon and name, and a check box that marks it for
 * hibernation.
 */
public class BatteryAppItemDelegate implements ItemViewDelegate<RunningAppInfo> {

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public interface OnAppClickListener {
        void onAppClick(RunningAppInfo item);
    }

    private final OnSelectionChangedListener selectionListener;
    private final OnAppClickListener clickListener;
    private final IconCache iconCache = new IconCache(FreeSecurityApplication.getAppContext());

    public BatteryAppItemDelegate(OnSelectionChangedListener selectionListener, OnAppClickListener clickListener) {
        this.selectionListener = selectionListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.battery_saver_list_item;
    }

    @Override
    public boolean isForViewType(RunningAppInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final RunningAppInfo item, int position) {
        holder.setText(R.id.battery_saver_item_name_txt, item.getAppName());
        SimpleDraweeView imageView = holder.getView(R.id.battery_saver_item_icon);
        File iconFile = new File(iconCache.getIconPath(item.getPackageName()));
        if (iconFile.isFile()) {
            imageView.setImageURI(Uri.fromFile(iconFile));
        } else {
            Drawable icon = item.getIcon();
            if (icon != null) {
                imageView.setImageDrawable(icon);
            }
        }
        CheckBox checkBox = holder.getView(R.id.battery_saver_item_checkbox);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            item.setChecked(checked);
            selectionListener.onSelectionChanged();
        });
        holder.getConvertView().setOnClickListener(v -> clickListener.onAppClick(item));
    }
}
