/*
 * Compound row view that inflates a fixed layout into itself and offers setters for its icon,
 * name, value and progress text. The name and icon can also come from XML attributes, read once in
 * the constructor.
 */
package antivirus.power.security.booster.applock.widget.device;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ResourceTable;

import antivirus.power.security.booster.applock.widget.views.HorizontalProgress;

public class DeviceInfoItem extends FrameLayout {

  private ImageView icon;
  private TextView nameView;
  private HorizontalProgress progressBar;
  private TextView progressText;
  private TextView valueText;

  public DeviceInfoItem(Context context) {
    this(context, null);
  }

  /**
   * The setters rely on the inflated layout containing each looked-up id, since they use the found
   * views directly.
   */
  public DeviceInfoItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    View.inflate(context, R.layout.device_header_info_item, this);

    icon = (ImageView) findViewById(R.id.device_header_info_item_img);
    nameView = (TextView) findViewById(R.id.device_header_info_item_name);
    progressBar = (HorizontalProgress) findViewById(R.id.device_header_info_item_progress);
    progressText = (TextView) findViewById(R.id.device_header_info_item_progress_txt);
    valueText = (TextView) findViewById(R.id.device_header_info_item_value_txt);

    if (attrs != null) {
      TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceTable.Styleable.DeviceInfoItem);
      // Literal indexes into ResourceTable.Styleable.DeviceInfoItem. -1 marks an absent attribute,
      // so only resources that are present get applied. The name is resolved to a string through
      // the context before it is set.
      int nameResId = attributes.getResourceId(1, -1);
      int imgId = attributes.getResourceId(0, -1);

      if (nameResId != -1) {
        String itemName = context.getString(nameResId);
        setName(itemName);
      }

      if (imgId != -1) {
        setImage(imgId);
      }

      attributes.recycle();
    }
  }

  public void setImage(int id) {
    icon.setImageResource(id);
  }

  public void setName(String name) {
    nameView.setText(name);
  }

  public void setValue(String value) {
    valueText.setText(value);
  }

  public void setProgressTxt(String text) {
    progressText.setText(text);
  }
}
