/*
 * Every constructor chains to the three-argument form, which creates the memory and storage
 * PerformanceFunctionView children. It adds them in that order, laid out by this LinearLayout's
 * orientation. Each public setter forwards to one of the two children. The percent setters also
 * choose a text color and an optimize background using a 70 percent threshold.
 */
package antivirus.power.security.booster.applock.widget.main.zonex;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import antivirus.power.security.booster.applock.R;

/**
 * Shows memory and storage usage, each in a PerformanceFunctionView of its own.
 */
public class PerformanceFunctionItem extends LinearLayout {

    private PerformanceFunctionView memoryView;
    private PerformanceFunctionView storageView;

    /**
     * Takes a resolved color value, not a resource id. The percent setter resolves it with
     * ContextCompat.getColor.
     */
    private void setMemoryPercentColor(int color){
        memoryView.setPercentColor(color);
    }

    public void setMemoryPercent(int percent){
        memoryView.setPercentTxt(percent + "%");
        // The threshold is inclusive: 70 gives the high color and background, and 69 gives the
        // normal ones. The shown text is the number plus a percent sign, for example "70%".
        if(percent >= 70){
            setMemoryPercentColor(ContextCompat.getColor(getContext(),R.color.common_txt_high_color));
            memoryView.setOptimizeBg(R.drawable.performance_function_optimize_high_bg);
        }else{
            setMemoryPercentColor(ContextCompat.getColor(getContext(),R.color.common_txt_normal_color));
            memoryView.setOptimizeBg(R.drawable.performance_function_optimize_normal_bg);
        }
    }

    /**
     * The child ignores null or empty text and keeps what it showed before.
     */
    public void setMemoryOptimizeTxt(String txt){
        memoryView.setOptimizeTxt(txt);
    }

    public void setMemoryDetailTxt(String txt){
        memoryView.setDetailTxt(txt);
    }

    private void setStoragePercentColor(int color){
        storageView.setPercentColor(color);
    }

    public void setStoragePercent(int percent){
        storageView.setPercentTxt(percent + "%");
        // Follows the same inclusive 70 percent rule as memory, applied to the storage child.
        if(percent >= 70){
            setStoragePercentColor(ContextCompat.getColor(getContext(),R.color.common_txt_high_color));
            storageView.setOptimizeBg(R.drawable.performance_function_optimize_high_bg);
        }else{
            setStoragePercentColor(ContextCompat.getColor(getContext(),R.color.common_txt_normal_color));
            storageView.setOptimizeBg(R.drawable.performance_function_optimize_normal_bg);
        }
    }

    public void setStorageOptimizeTxt(String txt){
        storageView.setOptimizeTxt(txt);
    }

    public void setStorageDetailTxt(String txt){
        storageView.setDetailTxt(txt);
    }

    public PerformanceFunctionItem(Context context) {
        this(context, null);
    }

    public PerformanceFunctionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerformanceFunctionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        memoryView = new PerformanceFunctionView(context);
        storageView = new PerformanceFunctionView(context);
        addView(memoryView);
        addView(storageView);
    }
}
