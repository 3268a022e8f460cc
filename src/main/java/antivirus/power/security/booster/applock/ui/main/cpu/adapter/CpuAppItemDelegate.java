/*
 * Binds each running-app row of the CPU list after the header: it shows the app name and formatted
 * memory size, then picks an icon from a cached file on disk when one exists, and otherwise falls
 * back to the drawable carried by the RunningAppInfo.
 */
package antivirus.power.security.booster.applock.ui.main.cpu.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.SizeFormatter;

import java.io.File;

public class CpuAppItemDelegate implements ItemViewDelegate<RunningAppInfo> {
    /**
     * Created once per delegate and reused for every row it binds, so all icon lookups share one
     * IconCache built on the application context.
     */
    private IconCache iconLoader;

    public CpuAppItemDelegate()
    {
        iconLoader = new IconCache(FreeSecurityApplication.getAppContext());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cpu_list_item;
    }

    @Override
    public boolean isForViewType(RunningAppInfo item, int position) {
        // Position 0 belongs to the header delegate and every other position uses this row layout,
        // so the list's first element is never shown as an app row.
        return position != 0;
    }

    @Override
    public void convert(ViewHolder holder, RunningAppInfo packageInfo, int position) {
        holder.setText(R.id.cpu_list_title_textview, packageInfo.getAppName());
        holder.setText(R.id.cpu_list_size_textview, SizeFormatter.format(packageInfo.getMemorySize()));
        String pkgName = packageInfo.getPackageName();
        String iconPath = iconLoader.getIconPath(pkgName);
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.boost_list_title_img);
        File iconFile = new File(iconPath);
        // A cached icon file wins over the model's drawable. When neither is available, the image
        // view is left unchanged.
        if (iconFile.isFile() && iconFile.exists())
        {
            imageView.setImageURI(Uri.fromFile(iconFile));
        }else {
            Drawable icon = packageInfo.getIcon();
            if (icon != null)
                imageView.setImageDrawable(icon);
        }

    }
}
