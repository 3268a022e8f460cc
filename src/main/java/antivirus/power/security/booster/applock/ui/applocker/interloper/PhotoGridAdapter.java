/*
 * RecyclerView adapter for a grid of photos with a single cell type, drawn by a PhotoItemDelegate
 * that forwards each cell tap to the given listener.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.content.Context;

import antivirus.power.security.booster.applock.data.lock.photo.Photo;

import java.util.List;

public class PhotoGridAdapter extends com.zhy.adapter.recyclerview.MultiItemTypeAdapter<Photo> {

  public PhotoGridAdapter(Context context, List<Photo> items, PhotoItemDelegate.PhotoItemClickListener listener) {
    super(context, items);
    addItemViewDelegate(new PhotoItemDelegate().setClickListener(listener));
  }
}
