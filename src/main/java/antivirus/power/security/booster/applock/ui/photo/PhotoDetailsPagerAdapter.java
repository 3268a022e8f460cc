package antivirus.power.security.booster.applock.ui.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import antivirus.power.security.booster.applock.data.storagesource.model.CategoryFile;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * One zoomable page per vault photo, decoded from its file at about screen size.
 */
public class PhotoDetailsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<CategoryFile> photos = new ArrayList<>();
    private PhotoTapListener tapListener;

    public PhotoDetailsPagerAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(List<CategoryFile> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    public List<CategoryFile> getPhotos() {
        return photos;
    }

    public void removePhoto(int position) {
        photos.remove(position);
        notifyDataSetChanged();
    }

    public void setTapListener(PhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * POSITION_NONE rebuilds every page after a removal, so a removed photo's page can't stay.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setImageBitmap(decode(photos.get(position).getPath()));
        photoView.setOnPhotoTapListener(new PhotoView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap() {
                if (tapListener != null) {
                    tapListener.onPhotoTap();
                }
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Samples the file down by powers of two until it is no wider than twice the screen.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int limit = DisplayUtil.getScreenWidth(context) * 2;
        int sample = 1;
        while (limit > 0 && options.outWidth / sample > limit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface PhotoTapListener {
        void onPhotoTap();
    }
}
