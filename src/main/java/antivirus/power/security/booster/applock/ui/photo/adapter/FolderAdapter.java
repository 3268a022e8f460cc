/*
 * Binds each StorageCategory to a grid cell that shows the category's first file as a cover image,
 * the number of files and the category name. Taps on a cell go to the FolderClickListener given at
 * construction. CommonAdapter calls convert for each cell it shows. The thumbnail size is computed
 * once per class load from the screen width and is shared by all instances.
 */
package antivirus.power.security.booster.applock.ui.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.data.storagesource.model.StorageCategory;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

public class FolderAdapter extends CommonAdapter<StorageCategory> {

    // Two-column grid: screen width minus 48dp of padding, split in half
    private static final int thumbSize = (DisplayUtil.getScreenWidth(FreeSecurityApplication
            .getAppContext()) - DisplayUtil.dpToPx(FreeSecurityApplication.getAppContext(), 48.0F)) / 2;
    /**
     * Cells are square, so the requested image height equals the width.
     */
    private static final int imageSize = thumbSize;
    /**
     * May be null, in which case taps do nothing.
     */
    private FolderClickListener listener;

    public FolderAdapter(Context context, int layoutId,
                         List<StorageCategory> datas, FolderClickListener folderClickListener) {
        super(context, layoutId, datas);
        this.listener = folderClickListener;
    }

    /**
     * Requires each category to hold at least one file, because index 0 is read without a check.
     * When the cover path is empty, missing or not a regular file, no image load is issued and the
     * view is not cleared.
     */
    @Override
    protected void convert(ViewHolder holder,
                           final StorageCategory category, int position) {
        SimpleDraweeView folderMainImg = holder.getView(R.id.folder_list_item_img);
        List<CategoryFile> photos = category.getFiles();
        String path = photos.get(0).getPath();
        if(!TextUtils.isEmpty(path)) {
            File photoFile = new File(path);

            if (photoFile.exists() && photoFile.isFile()) {
                ImageLoader.loadPhotoImage(Uri.fromFile(photoFile), folderMainImg
                        , thumbSize, imageSize);
            }
        }

        // Shows the file count as text. For example, a category with 12 files shows "12";
        // concatenating with the empty string converts the int.
        holder.setText(R.id.folder_list_item_num_txt, photos.size() + "");
        holder.setText(R.id.folder_list_item_name_txt, category.getName());

        // A new listener is set on every bind, so a reused cell reports the category it shows now
        // rather than one bound earlier.
        holder.setOnClickListener(R.id.folder_list_root
                , new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onFolderClick(category);
                        }
                    }
                });
    }

    /**
     * Receives the whole category object that was tapped.
     */
    public interface FolderClickListener {
        void onFolderClick(StorageCategory clickItem);
    }


}
