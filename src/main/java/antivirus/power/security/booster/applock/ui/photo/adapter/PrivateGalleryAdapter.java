/*
 * Binds CategoryFile items into a three-column gallery grid. Each cell loads its file as a
 * thumbnail and shows a mask and a check mark when the file is selected. Taps go to a
 * GalleryItemListener, which is attached after construction through setListener. Until a listener
 * is set, taps are ignored.
 */
package antivirus.power.security.booster.applock.ui.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

public class PrivateGalleryAdapter extends CommonAdapter<CategoryFile> {

    // Three-column grid: screen width minus 48dp of padding, split in three
    private static final int thumbSize = (DisplayUtil.getScreenWidth(FreeSecurityApplication
            .getAppContext()) - DisplayUtil.dpToPx(FreeSecurityApplication.getAppContext(), 48.0F)) / 3;
    private static final int imageSize = thumbSize;
    /**
     * Null until setListener is called. It is read when a tap happens, not at bind time.
     */
    private GalleryItemListener listener;

    /**
     * No listener parameter here; callers that need taps must call setListener.
     */
    public PrivateGalleryAdapter(Context context, int layoutId,
                                 List<CategoryFile> datas) {
        super(context, layoutId, datas);
    }

    /**
     * The thumbnail is requested only when the path is non-empty and names an existing regular
     * file; otherwise the cell is left as it was.
     */
    @Override
    protected void convert(ViewHolder holder,
                           final CategoryFile file, final int position) {
        SimpleDraweeView photoImgView = holder.getView(R.id.private_gallery_item_img);

        String path = file.getPath();
        if(!TextUtils.isEmpty(path)) {
            File photoFile = new File(path);
            if (photoFile.exists() && photoFile.isFile()) {
                ImageLoader.loadPhotoImage(Uri.fromFile(photoFile), photoImgView, thumbSize, imageSize);
            }
        }
        // Reports the file together with the adapter position captured when this cell was bound.
        holder.setOnClickListener(R.id.private_gallery_item_root
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onItemClick(file, position);
                        }
                    }
                });

        // Both overlays follow the same flag, so a reused cell never keeps the selection state of
        // an earlier file.
        boolean isSelected = file.isSelected();
        View maskView = holder.getView(R.id.private_gallery_item_mask_view);
        View selectedView = holder.getView(R.id.private_gallery_item_selected);
        maskView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        selectedView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Can be called after binding, because each click handler reads the field at tap time.
     */
    public void setListener(GalleryItemListener listener) {
        this.listener = listener;
    }

    public interface GalleryItemListener {
        void onItemClick(CategoryFile file, int position);
    }
}
