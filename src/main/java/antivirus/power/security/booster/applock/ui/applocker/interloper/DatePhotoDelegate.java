/*
 * Renders one dated group of intruder photos as a row holding a date header and a nested
 * three-column grid of that group's photos. Each bind builds a fresh PhotoGridAdapter for the
 * group. A tap inside the grid goes to both optional listeners held on this delegate. The date
 * listener receives a PhotoDetails carrying the whole group and the tapped index, and the photo
 * listener receives the tapped photo.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.photo.DatedPhotoList;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.data.lock.photo.PhotoDetails;
import antivirus.power.security.booster.applock.util.DateUtil;

public class DatePhotoDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<DatedPhotoList> {

  private DateClickListener dateListener;
  private PhotoClickListener photoListener;

  public interface DateClickListener {
    void onDateClick(PhotoDetails photoDetails, int groupIndex);
  }

  public interface PhotoClickListener {
    void onPhotoClick(Photo photo);
  }

  @Override public int getItemViewLayoutId() {
    return R.layout.applock_intruders_datephoto_item;
  }

  /**
   * Returns true for every item, so this delegate draws every item of the list it is registered
   * on.
   */
  @Override public boolean isForViewType(DatedPhotoList item, int position) {
    return true;
  }

  @Override public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final DatedPhotoList datePhotoList, final int position) {
    holder.setText(R.id.app_lock_photo_tv,
        DateUtil.formatDate(datePhotoList.getDateTime()));

    RecyclerView recyclerView = holder.getView(R.id.app_lock_photo_rv);
    // The click callback reads dateListener and photoListener at tap time, so listeners set after
    // binding still fire; either may be null and is then skipped.
    PhotoGridAdapter adapter = new PhotoGridAdapter(recyclerView.getContext().getApplicationContext(),
        datePhotoList.getPhotoList(), new PhotoItemDelegate.PhotoItemClickListener() {
      @Override public void onItemClick(Photo item, int index) {
        if (dateListener != null) {
          // Example: tapping the third photo of the second group yields a PhotoDetails holding the
          // group's full list and position 2, passed on with groupIndex 1.
          PhotoDetails pd = new PhotoDetails.PhotoDetailsBuilder()
              .withDetailsList(datePhotoList.getPhotoList())
              .withPosition(index)
              .build();
          dateListener.onDateClick(pd, position);
        }
        if (photoListener != null) {
          photoListener.onPhotoClick(item);
        }
      }
    });

    recyclerView.setAdapter(adapter);
    GridLayoutManager layoutManager =
      new GridLayoutManager(holder.getConvertView().getContext(), 3);
    recyclerView.setLayoutManager(layoutManager);
  }

  public DatePhotoDelegate setDateListener(DateClickListener dateListener) {
    this.dateListener = dateListener;
    return this;
  }

  public DatePhotoDelegate setPhotoListener(PhotoClickListener photoListener) {
    this.photoListener = photoListener;
    return this;
  }
}
