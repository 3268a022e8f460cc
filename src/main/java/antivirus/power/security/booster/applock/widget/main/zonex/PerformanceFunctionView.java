/*
 * A frame that inflates performance_function_item_view into itself. It keeps handles to that
 * layout's title, percent, detail and optimize text views and its action button. Each setter
 * writes to one of these views. The text setters skip null or empty strings, so the layout's
 * current text stays.
 */
package antivirus.power.security.booster.applock.widget.main.zonex;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class PerformanceFunctionView extends FrameLayout {

    private TextView optimizeTxt;
    private TextView detailTxt;
    private TextView percentTxt;
    private Button actionBtn;
    private TextView titleTxt;

    public PerformanceFunctionView(Context context) {
        this(context,null);
    }

    public PerformanceFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PerformanceFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views here. The findViewById calls
        // below depend on that happening first.
        View.inflate(context, R.layout.performance_function_item_view,this);
        optimizeTxt = (TextView) findViewById(R.id.performance_function_optimize_txt);
        percentTxt = (TextView) findViewById(R.id.performance_function_percent_txt);
        detailTxt = (TextView) findViewById(R.id.performance_function_item_detail_txt);
        actionBtn = (Button) findViewById(R.id.performance_function_btn);
        titleTxt = (TextView) findViewById(R.id.performance_function_item_title_txt);
    }

    public void setTitle(String title){
        // TextUtils.isEmpty is true for both null and "", so either value leaves the title
        // unchanged.
        if(!TextUtils.isEmpty(title)) titleTxt.setText(title);
    }

    /**
     * res is a drawable resource id, applied as the optimize text's background.
     */
    public void setOptimizeBg(int res){
        optimizeTxt.setBackgroundResource(res);
    }

    public void setOptimizeTxt(String txt){
        if(!TextUtils.isEmpty(txt)) optimizeTxt.setText(txt);
    }

    /**
     * setTextColor takes a color value, so pass a resolved color, such as one from
     * ContextCompat.getColor, rather than a resource id.
     */
    public void setPercentColor(int res){
        percentTxt.setTextColor(res);
    }

    public void setPercentTxt(String percent){
        if(!TextUtils.isEmpty(percent)) percentTxt.setText(percent);
    }

    public void setDetailTxt(String detail){
        if(!TextUtils.isEmpty(detail)) detailTxt.setText(detail);
    }

    public void setBtnTxt(String btnTxt){
        if(!TextUtils.isEmpty(btnTxt)) actionBtn.setText(btnTxt);
    }

}
