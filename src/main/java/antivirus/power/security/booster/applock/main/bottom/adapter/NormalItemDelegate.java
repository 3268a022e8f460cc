package antivirus.power.security.booster.applock.main.bottom.adapter;

import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.main.menu.MenuItem;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An entry row: icon and title; a tap goes to the listener.
 */
public class NormalItemDelegate implements ItemViewDelegate<MenuItem> {

    public interface ItemClickListener {
        void onItemClick(MenuItem item, int position);
    }

    private ItemClickListener listener;

    public NormalItemDelegate(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.bottom_main_item;
    }

    @Override
    public boolean isForViewType(MenuItem item, int position) {
        return item.getViewType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final MenuItem item, final int position) {
        holder.setImageResource(R.id.bottom_main_item_icon_img, item.getIconRes());
        holder.setText(R.id.bottom_main_item_title_tv, holder.getConvertView().getContext().getString(item.getTitleRes()));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }
}
