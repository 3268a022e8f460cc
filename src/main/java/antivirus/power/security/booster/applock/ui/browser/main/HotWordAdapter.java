/*
 * Feeds a RecyclerView with hot-word tiles, each showing a title and a cover image, and reports a
 * tap on a tile to one optional listener. setItems copies the given list into the adapter's own
 * list and refreshes every row. onBindViewHolder stores the row's HotWord as the item view's tag,
 * and the view holder reads it back from that tag to fill in the title, start the image load and
 * attach a click handler. The optional text color is shared by all rows and read at bind time, so
 * it only affects rows bound after it is set.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.util.image.ImageLoader;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final LayoutInflater inflater;

  /**
   * The adapter owns this list because setItems copies into it, so later changes to the caller's
   * list are not seen until setItems is called again.
   */
  private List<HotWord> items = new ArrayList<>();
  private OnItemClickListener itemClickListener = null;
  /**
   * 0 means no color was set, and bindItem then keeps the layout's own title color; for the same
   * reason, a color whose int value is 0 cannot be applied.
   */
  private int textColor;
  private Context context;

  public interface OnItemClickListener {
    void onItemClick(HotWord hotWord);
  }

  public HotWordAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public void setItems(List<HotWord> items) {
    this.items.clear();
    // addAll throws NullPointerException on a null list, while an empty list leaves the grid with
    // no rows.
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new HotWordViewHolder(inflater.inflate(R.layout.browser_safe_hot_word_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder creates only HotWordViewHolder instances.
    HotWordViewHolder viewHolder = (HotWordViewHolder) holder;
    HotWord item = items.get(position);
    View hotWordView = holder.itemView;
    // bindItem finds its HotWord through this tag, so the tag must be set before bindItem runs.
    hotWordView.setTag(item);
    viewHolder.bindItem(hotWordView);
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  private class HotWordViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    SimpleDraweeView iconView;
    FrameLayout container;

    public HotWordViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.browser_safe_hot_word_title_tv);
      iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_hot_word_icon_img);
      container = (FrameLayout) itemView.findViewById(R.id.browser_safe_hot_word_layout);
    }

    void bindItem(View itemView) {
      final HotWord hotWord = (HotWord) itemView.getTag();
      titleView.setText(hotWord.getTitle());
      if (textColor != 0) {
        titleView.setTextColor(textColor);
      }
      ImageLoader.ImageLoadOptions options = new ImageLoader.ImageLoadOptions();
      options.context = context;
      options.url = hotWord.getCoverImageUrl();
      options.targetView = iconView;
      options.borderColorRes = R.color.browser_safe_border_color;
      options.borderWidthRes = R.dimen.layout_dimens_1;
      options.errorRes = R.drawable.browser_safe_border_normal_bg;
      options.placeholderRes = R.drawable.browser_safe_border_normal_bg;
      options.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
      ImageLoader.load(options);
      // Each bind replaces the listener left by the row's previous bind, so a recycled row reports
      // its current HotWord. itemClickListener is read at tap time, so a listener set after
      // binding is still used.
      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemClick(hotWord);
          }
        }
      });
    }
  }
}
