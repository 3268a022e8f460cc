/*
 * Row holder for the browse list. The constructor binds the icon and text views by id through
 * ButterKnife, and bindItem in the adapter writes to these public fields directly.
 */
package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ScanCompleteBrowseHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_network_icon)
    public ImageView mResultImg;

    @BindView(R.id.tv_network_text)
    public TextView mResultText;

    public ScanCompleteBrowseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
