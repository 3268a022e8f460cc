/*
 * Binds one photo cell of an intruder grid: a "new" badge, a thumbnail loaded from the photo's
 * local file, and a tap handler on the cell layout. Taps reach the listener set through
 * setClickListener, together with the position the cell was bound at.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.util.image.ImageLoader;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<Photo> {

  private PhotoItemClickListener clickListener;

  public interface PhotoItemClickListener {
    void onItemClick(Photo photo, int position);
  }

  @Override public int getItemViewLayoutId() {
    return R.layout.applock_intruders_photo_item;
  }

  @Override public boolean isForViewType(Photo item, int position) {
    return true;
  }

  @Override public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final Photo photo, final int position) {
    ImageView newImage = holder.getView(R.id.app_lock_photo_new_image);
    // INVISIBLE rather than GONE keeps the badge's space, so the cell's layout is the same whether
    // or not the photo is new.
    newImage.setVisibility(photo.isNew() ? View.VISIBLE : View.INVISIBLE);
    SimpleDraweeView imageView =
        (SimpleDraweeView) holder.getView(R.id.app_lock_photo_icon_img);
    Uri uri = new Uri.Builder().scheme("file").path(photo.getLocalPath()).build();
    ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
    options.context = imageView.getContext().getApplicationContext();
    options.url = uri.toString();
    options.mode = 2;
    options.targetView = imageView;
    options.dimenRes = R.dimen.layout_dimens_4;
    options.placeholderRes = R.drawable.browser_safe_border_normal_bg;
    options.errorRes = R.drawable.browser_safe_border_normal_bg;
    options.scaleType = ScalingUtils.ScaleType.CENTER_CROP;

    // The thumbnail is requested resized to 144 by 144, using the options built above.
    ImageLoader.loadResized(uri, 144, 144, options);

    holder.getView(R.id.app_lock_photo_layout).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The listener is read at tap time and may be null, in which case the tap does nothing.
        if (clickListener != null) {
          clickListener.onItemClick(photo, position);
        }
      }
    });
  }

  public PhotoItemDelegate setClickListener(PhotoItemClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }
}
