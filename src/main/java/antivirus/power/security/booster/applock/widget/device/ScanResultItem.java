/*
 * Row view for one scan check. It inflates its layout into itself, takes an optional title
 * resource from XML, and shows an ok or not-ok icon through setStatus.
 */
package antivirus.power.security.booster.applock.widget.device;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ResourceTable;

public class ScanResultItem extends RelativeLayout {

  private TextView titleView;
  private ImageView statusIcon;
  private TextView unknownView;

  private int textResId;

  public ScanResultItem(Context context) {
    this(context, null);
  }

  public ScanResultItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanResultItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, R.layout.device_header_scan_result_item, this);

    titleView = (TextView) findViewById(R.id.device_header_scan_result_item_txt);
    statusIcon = (ImageView) findViewById(R.id.device_header_scan_result_item_status_img);
    unknownView = (TextView) findViewById(R.id.device_header_scan_result_item_unknow_txt);

    TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceTable.Styleable.ScanResultItem);
    // -1 marks an absent attribute; only a real resource id replaces the title the layout
    // provides.
    textResId = attributes.getResourceId(0, -1);

    attributes.recycle();

    if (textResId != -1) {
      titleView.setText(textResId);
    }
  }

  /**
   * Null or empty text is ignored, so the current title, whether from XML or an earlier call,
   * stays in place.
   */
  public void setText(String text) {
    if (!TextUtils.isEmpty(text)) {
      titleView.setText(text);
    }
  }

  /**
   * true selects the ok image and false the not-ok one.
   */
  public void setStatus(boolean isValid) {
    statusIcon.setImageResource(isValid ? R.mipmap.device_header_scan_result_item_status_ok : R.mipmap.device_header_scan_result_item_status_not_ok);
  }
}
