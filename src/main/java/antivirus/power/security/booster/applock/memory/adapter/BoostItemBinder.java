package antivirus.power.security.booster.applock.memory.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.SizeFormatter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;

/**
 * One running-app row of the boost list (every row but the first): icon, name, size when asked
 * for, and a check box that marks the app for the boost.
 */
public class BoostItemBinder implements ItemViewDelegate<RunningAppInfo> {

    public interface ItemSelectionListener {
        void onSelectionChanged();
    }

    public interface ItemClickListener {
        void onItemClick(RunningAppInfo app);
    }

    private final ItemSelectionListener selectionListener;
    private final ItemClickListener clickListener;
    private final IconCache iconCache;
    private final boolean showSize;

    public BoostItemBinder(ItemSelectionListener selectionListener, ItemClickListener clickListener,
                           IconCache iconCache, boolean showSize) {
        this.selectionListener = selectionListener;
        this.clickListener = clickListener;
        this.iconCache = iconCache;
        this.showSize = showSize;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.boost_list_item;
    }

    @Override
    public boolean isForViewType(RunningAppInfo item, int position) {
        return position != 0;
    }

    @Override
    public void convert(ViewHolder holder, final RunningAppInfo app, int position) {
        holder.setText(R.id.boost_list_name_txt, app.getAppName());
        View sizeView = holder.getView(R.id.boost_list_size_txt);
        sizeView.setVisibility(showSize ? View.VISIBLE : View.GONE);
        if (showSize) {
            holder.setText(R.id.boost_list_size_txt, SizeFormatter.format(app.getMemorySize()));
        }
        SimpleDraweeView imageView = holder.getView(R.id.boost_list_title_img);
        File iconFile = new File(iconCache.getIconPath(app.getPackageName()));
        if (iconFile.isFile()) {
            imageView.setImageURI(Uri.fromFile(iconFile));
        } else {
            Drawable icon = app.getIcon();
            if (icon != null) {
                imageView.setImageDrawable(icon);
            }
        }
        CheckBox checkBox = holder.getView(R.id.boost_list_checkbox);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(app.isChecked());
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            app.setChecked(checked);
            selectionListener.onSelectionChanged();
        });
        holder.getConvertView().setOnClickListener(v -> clickListener.onItemClick(app));
    }
}
