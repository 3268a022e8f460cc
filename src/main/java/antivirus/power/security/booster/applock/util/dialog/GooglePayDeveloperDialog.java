/*
 * Shows a list of SkuDetails as a single-choice grid and reports which one was picked. The
 * selected position lives in the RecyclerView's tag. Item clicks rewrite that tag and keep each
 * item's checked flag and visible radio button in step. The confirm button reads the tag back and
 * passes it to clickListener before cancelling the dialog, while the close button calls
 * extraListener instead.
 */
package antivirus.power.security.booster.applock.util.dialog;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.station.adapter.DeveloperAdapter;
import antivirus.power.security.booster.applock.ui.station.adapter.DeveloperItemBinder;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import java.util.List;

/**
 * Two-column grid of SkuDetails items. Confirm reports the selected position to clickListener.
 */
public class GooglePayDeveloperDialog extends BaseDialogConfig {
    @Override
    public void bindView(View view, final Dialog dialog) {
        // tag must be a List<SkuDetails>. The click listener below also updates each item's checked
        // flag.
        List<SkuDetails> items = (List<SkuDetails>) tag;
        final RecyclerView recyclerView = view.findViewById(R.id.google_pay_developer_content_rv);
        // Position 0 is stored up front, so confirming without any click reports the first item;
        // the items' own checked flags are not touched here.
        recyclerView.setTag(0);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        RecyclerView.Adapter adapter = new DeveloperAdapter(context, items, new DeveloperItemBinder.ItemClickListener() {
            @Override
            public void onItemClick(SkuDetails sku, int position) {
                recyclerView.setTag(position);
                // Every item's flag is rewritten, not only the old and new choice, so exactly one
                // stays checked; clicking position 1 of three items sets the flags to false, true,
                // false.
                for (int index = 0; index < items.size(); index++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
                    boolean isChecked = (position == index);
                    items.get(index).setChecked(isChecked);
                    // Rows not currently laid out have no view holder and come back null; for
                    // those only the data flag changes.
                    if (viewHolder != null) {
                        ((RadioButton) viewHolder.itemView).setChecked(isChecked);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.google_pay_developer_dialog_close_img).setOnClickListener(view1 -> onCloseClicked(dialog, view1));
        view.findViewById(R.id.google_pay_developer_dialog_ok_btn).setOnClickListener(view1 -> onConfirmClicked(dialog, recyclerView, view1));
    }

    private void onCloseClicked(Dialog dialog, View view) {
        if (extraListener != null) {
            extraListener.onClick(dialog);
        }
        dialog.cancel();
    }

    private void onConfirmClicked(Dialog dialog, RecyclerView recyclerView, View view) {
        if (clickListener != null) {
            // The tag always holds an Integer here, because it is set to 0 at bind time and only
            // ever replaced by click positions.
            clickListener.onClick(dialog, (Integer) recyclerView.getTag());
        }
        dialog.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.google_pay_developer_dialog;
    }
}
