/*
 * Row binder for a multi-type RecyclerView adapter. It claims items whose view type is 0 and fills
 * the device_optimize_item layout from a NativeAdModel. A click on the whole row and a click on
 * its action button both report the same model to the listener given at construction.
 */
package antivirus.power.security.booster.applock.device.optimize;

import android.view.View;
import android.widget.Button;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.data.optimize.NativeAdModel;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DeviceOptimizeItemDelegate implements ItemViewDelegate<AdBase> {

    private ItemClickListener listener;

    public DeviceOptimizeItemDelegate(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(AdBase item, int position) {
        // The rate delegate claims type 1, so an item matches at most one of these two delegates.
        return item.getViewType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, AdBase item, int position) {
        // Items of view type 0 that are not NativeAdModel instances get no binding here.
        if (item instanceof NativeAdModel) {
            final NativeAdModel model = (NativeAdModel) item;

            // The model's priority is used as the drawable resource id for the left background,
            // and its width as the image resource id, so both must hold valid resource ids.
            holder.setBackgroundRes(R.id.device_optimize_left_layout, model.getPriority());
            holder.setImageResource(R.id.device_optimize_item_img, model.getWidth());
            holder.setText(R.id.device_optimize_item_title_txt, model.getHeadline());
            holder.setText(R.id.device_optimize_item_desc_txt, model.getSubtitle());

            Button button = (Button) holder.getView(R.id.device_optimize_item_btn);
            button.setText(model.getActionText());

            holder.setOnClickListener(R.id.device_optimize_item_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the click does nothing.
                    if (listener != null) {
                        listener.onItemClick(model);
                    }
                }
            });

            holder.setOnClickListener(R.id.device_optimize_item_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(model);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_optimize_item;
    }

    public interface ItemClickListener {
        void onItemClick(NativeAdModel item);
    }
}
