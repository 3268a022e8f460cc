/*
 * A row view that inflates a layout holding a title text and a content text, and lets callers set
 * each one. Null or empty strings are ignored, so whatever text is already shown stays in place.
 */
package antivirus.power.security.booster.applock.widget.charge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class ChargeInfoItemView extends RelativeLayout {
    private TextView contentView;
    private TextView titleView;

    public ChargeInfoItemView(Context context) {
        this(context, null);
    }

    public ChargeInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors both end here, so every instance inflates the layout into
     * itself and looks up both text views once, before any setter can run.
     */
    public ChargeInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.charge_info_item_view, this);
        this.titleView = (TextView) findViewById(R.id.charge_info_title_txt);
        this.contentView = (TextView) findViewById(R.id.charge_info_content_txt);
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(content);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }
}
