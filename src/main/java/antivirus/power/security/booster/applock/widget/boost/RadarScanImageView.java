package antivirus.power.security.booster.applock.widget.boost;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * The radar ring of the boost animation: startScan turns the image round and round until
 * stopScan.
 */
public class RadarScanImageView extends ImageView {

    private ObjectAnimator scanAnimator;

    public RadarScanImageView(Context context) {
        this(context, null);
    }

    public RadarScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScan() {
        stopScan();
        scanAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        scanAnimator.setDuration(1000);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.start();
    }

    public void stopScan() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }
}
