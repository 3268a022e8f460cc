/*
 * Pages through intruder photos one per screen for a ViewPager, inflating an image view per page
 * and loading the photo from its local file path. The adapter keeps its own list: setItems
 * replaces the list's contents and removeItem deletes by index, and both then call
 * notifyDataSetChanged. getItemPosition then makes the pager rebuild its pages, so the shown
 * photos follow the shifted list.
 */
package antivirus.power.security.booster.applock.ui.applocker.interloper;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.util.image.ImageLoader;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IntruderPagerAdapter extends PagerAdapter {
  private Context context;
  private final LayoutInflater inflater;
  private List<Photo> items = new ArrayList<>();

  public IntruderPagerAdapter(Context context) {
    super();
    // Only the application context is stored, while the inflater is built from the given context
    // so inflated pages keep that context's theme.
    this.context = context.getApplicationContext();
    inflater = LayoutInflater.from(context);
  }

  /**
   * Returns the live internal list, so changing it directly skips notifyDataSetChanged.
   */
  public List<Photo> getItems() {
    return items;
  }

  public void setItems(List<Photo> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void removeItem(int index) {
    items.remove(index);
    notifyDataSetChanged();
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager destroy and re-instantiate every page; e.g. after
    // removeItem(1) on three photos, the page at index 1 is rebuilt from what was the third photo.
    // With no items, super's answer is used.
    if (getCount() > 0) {
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @Override public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    Photo photo = items.get(position);
    View view = inflater.inflate(R.layout.applock_intruders_details_item, container, false);

    SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.app_lock_intruders_details_img);
    Uri uri = new Uri.Builder().scheme("file").path(photo.getLocalPath()).build();
    ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
    options.context = imageView.getContext().getApplicationContext();
    options.url = uri.toString();
    options.mode = 2;
    options.targetView = imageView;
    options.dimenRes = R.dimen.layout_dimens_0;
    options.placeholderRes = R.drawable.browser_safe_border_normal_bg;
    options.errorRes = R.drawable.browser_safe_border_normal_bg;
    options.scaleType = ScalingUtils.ScaleType.CENTER_CROP;

    ImageLoader.load(options);

    container.addView(view);

    // The inflated view is both added to the container and returned as the page key, which
    // isViewFromObject matches by identity and destroyItem removes.
    return view;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
