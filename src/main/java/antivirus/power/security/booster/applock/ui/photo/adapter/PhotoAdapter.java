/*
 * Binds CategoryFile items into a three-column photo grid. Each cell loads its file as a
 * thumbnail, shows a mask and a check mark when the file is selected, and reports taps to a
 * PhotoClickListener. convert only casts the item and delegates to bindPhoto. onViewRecycled
 * routes through releaseImage, which runs the base recycle step and then detaches the image, so
 * cells going back to the pool release their drawable.
 */
package antivirus.power.security.booster.applock.ui.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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

/**
 * The base class is used raw, so items reach convert as Object.
 */
public class PhotoAdapter extends CommonAdapter {

    // Three-column grid: screen width minus 48dp of padding, split in three
    private static final int thumbSize = (DisplayUtil.getScreenWidth(FreeSecurityApplication
            .getAppContext()) - DisplayUtil.dpToPx(FreeSecurityApplication.getAppContext(), 48.0F)) / 3;

    /**
     * Cells are square, so the requested height equals the width.
     */
    private static final int imageSize = thumbSize;

    /**
     * Set only through the constructor. When null, taps are ignored.
     */
    private PhotoClickListener listener;

    public PhotoAdapter(Context context, int layoutId,
                        List<CategoryFile> datas, PhotoClickListener photoClickListener) {
        super(context, layoutId, datas);
        this.listener = photoClickListener;
    }

    /**
     * The cast throws ClassCastException if the list holds anything other than CategoryFile.
     */
    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        bindPhoto(viewHolder, (CategoryFile) item,
                position);
    }

    /**
     * Every recycled holder goes through releaseImage. The cast relies on the holders that
     * CommonAdapter creates being its ViewHolder type.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseImage((ViewHolder) holder);
    }

    /**
     * A thumbnail is requested only when the path is non-empty and names an existing regular file;
     * otherwise this bind makes no request.
     */
    protected void bindPhoto(ViewHolder holder,
                             final CategoryFile photo, int position) {
        SimpleDraweeView photoImgView = holder.getView(R.id.photo_list_img);

        String path = photo.getPath();
        if(!TextUtils.isEmpty(path)) {
            File photoFile = new File(path);
            if (photoFile.exists() && photoFile.isFile()) {
                ImageLoader.loadPhotoImage(Uri.fromFile(photoFile), photoImgView, thumbSize, imageSize);
            }
        }

        View maskView = holder.getView(R.id.photo_list_mask_view);
        View selectedView = holder.getView(R.id.photo_list_selected);
        // Both overlay views are set in each branch, because a reused cell may still show the
        // selection state of the photo bound before it.
        if(photo.isSelected()) {
            maskView.setVisibility(View.VISIBLE);
            selectedView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
            selectedView.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so it captures the photo the cell shows now.
        holder.setOnClickListener(R.id.photo_list_root
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPhotoClick(photo);
                        }
                    }
                });
    }

    // Detaches the drawee so a recycled view stops holding its image
    public void releaseImage(ViewHolder holder) {
        // Base recycling runs first. Then the drawee's controller is detached and the top
        // drawable's callback is cleared. Each of these steps is skipped when the drawee has no
        // controller or drawable.
        super.onViewRecycled(holder);

        SimpleDraweeView imageArtworkView = holder
                .getView(R.id.photo_list_img);
        if (imageArtworkView.getController() != null) {
            imageArtworkView.getController().onDetach();
        }
        // Clearing the callback stops the drawable from invalidating a view that is about to show
        // a different photo.
        if (imageArtworkView.getTopLevelDrawable() != null) {
            imageArtworkView.getTopLevelDrawable().setCallback(null);
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(CategoryFile clickItem);
    }

}
