package antivirus.power.security.booster.applock.device.optimize;

import android.view.View;
import android.widget.Button;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.data.optimize.NativeAdModel;

import com.e.a.a.a.a_2;
import com.e.a.a.a.c_2;

/**
 * Binds the NativeAdModel rows of a list of AdBase items. Its rows are told apart from rate rows
 * only by view type.
 */
public class DeviceOptimizeItemDelegate implements a_2<AdBase> {

    private ItemClickListener listener;

    public DeviceOptimizeItemDelegate(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Claims only view type 0. DeviceOptimizeRateItemDelegate claims type 1, so the two types must
     * stay distinct.
     */
    @Override
    public boolean a(AdBase item, int position) {
        return item.getViewType() == 0;
    }

    @Override
    public void a(c_2 holder, AdBase item, int position) {
        // A type-0 item that is not a NativeAdModel is left unbound.
        if (item instanceof NativeAdModel) {
            final NativeAdModel model = (NativeAdModel) item;

            holder.b(R.id.device_optimize_left_layout, model.getPriority());
            holder.a(R.id.device_optimize_item_img, model.getWidth());
            holder.a(R.id.device_optimize_item_title_txt, model.getHeadline());
            holder.a(R.id.device_optimize_item_desc_txt, model.getSubtitle());

            Button button = (Button) holder.a(R.id.device_optimize_item_btn);
            button.setText(model.getActionText());

            // Both the row and its button report the same model, so a tap on either gives one
            // identical callback.
            holder.a(R.id.device_optimize_item_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps are ignored.
                    if (listener != null) {
                        listener.onItemClick(model);
                    }
                }
            });

            holder.a(R.id.device_optimize_item_btn, new View.OnClickListener() {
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
    public int a() {
        return R.layout.device_optimize_item;
    }

    public interface ItemClickListener {
        void onItemClick(NativeAdModel item);
    }
}
