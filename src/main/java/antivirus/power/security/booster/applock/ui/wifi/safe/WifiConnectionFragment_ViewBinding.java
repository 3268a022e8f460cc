/*
 * Butter Knife binding for WifiConnectionFragment. The constructor resolves every bound field from
 * source, failing through findRequiredView if an id is missing or castView if the type differs,
 * and gives the four clickable views debouncing listeners that call the fragment's click methods.
 * Those four views are also kept in private fields so unbind can remove their listeners after it
 * has nulled the fragment's fields. unbind works once; a second call throws IllegalStateException.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.widget.device.AutoResizeTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WifiConnectionFragment_ViewBinding<T extends WifiConnectionFragment> implements Unbinder {
    /**
     * Kept until unbind, which clears it last so a repeat call is detected.
     */
    protected T target;

    /**
     * The clickable views are stored here because unbind nulls the fragment's fields before it
     * removes listeners, and needs its own references to reach them.
     */
    private View circleLayoutView;
    private View openWifiView;
    private View speedTestView;
    private View boostView;

    public WifiConnectionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: find it, cast it into the field, remember it and attach
        // its listener.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        // The description names both the field and the method, so a missing view's error says what
        // needed it.
        view = Utils.findRequiredView(source, R.id.wifi_circle_bg_layout, "field 'mCircleLayout' and method 'clickCircle'");
        target.mCircleLayout = Utils.castView(view, R.id.wifi_circle_bg_layout, "field 'mCircleLayout'", FrameLayout.class);
        circleLayoutView = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the main thread has
        // handled the previous one, so a double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls through the final constructor parameter, not this.target, so the listener
                // keeps working until unbind removes it.
                target.clickCircle();
            }
        });
        target.mTitleNoConnectionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_layout, "field 'mTitleNoConnectionLayout'", RelativeLayout.class);
        target.mTitleNoConnectionImg = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_img, "field 'mTitleNoConnectionImg'", ImageView.class);
        target.mTitleNoConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_tv, "field 'mTitleNoConnectionTv'", AutoResizeTextView.class);
        // Same find, cast, store and listen pattern, for the open-Wi-Fi prompt.
        view = Utils.findRequiredView(source, R.id.wifi_open_tv, "field 'mOpenTv' and method 'clickOpenWifi'");
        target.mOpenTv = Utils.castView(view, R.id.wifi_open_tv, "field 'mOpenTv'", TextView.class);
        openWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickOpenWifi();
            }
        });
        target.mTitleConnectionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_title_connection_layout, "field 'mTitleConnectionLayout'", RelativeLayout.class);
        target.mTitleConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_connection_tv, "field 'mTitleConnectionTv'", AutoResizeTextView.class);
        target.mTitleSubConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_sub_connection_tv, "field 'mTitleSubConnectionTv'", AutoResizeTextView.class);
        target.mDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_description_layout, "field 'mDescriptionLayout'", RelativeLayout.class);
        target.mDeviceTv = Utils.findRequiredViewAsType(source, R.id.wifi_device_tv, "field 'mDeviceTv'", TextView.class);
        target.mUpLoadTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_upload_tv, "field 'mUpLoadTv'", TextView.class);
        target.mDownLoadTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_download_tv, "field 'mDownLoadTv'", TextView.class);
        // Same pattern for the speed-test button; setSpeedVisible later toggles whether it is
        // clickable.
        view = Utils.findRequiredView(source, R.id.wifi_speed_test_layout, "field 'mSpeedTestLayout' and method 'clickSpeed'");
        target.mSpeedTestLayout = Utils.castView(view, R.id.wifi_speed_test_layout, "field 'mSpeedTestLayout'", RelativeLayout.class);
        speedTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickSpeed();
            }
        });
        target.mSpeedTestImg = Utils.findRequiredViewAsType(source, R.id.wifi_speed_test_img, "field 'mSpeedTestImg'", ImageView.class);
        target.mSpeedTestTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_test_tv, "field 'mSpeedTestTv'", TextView.class);
        // Same pattern for the boost button, the last of the four clickable views.
        view = Utils.findRequiredView(source, R.id.wifi_boost_layout, "field 'mBoostLayout' and method 'clickBoost'");
        target.mBoostLayout = Utils.castView(view, R.id.wifi_boost_layout, "field 'mBoostLayout'", RelativeLayout.class);
        boostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBoost();
            }
        });
        target.mBoostImg = Utils.findRequiredViewAsType(source, R.id.wifi_boost_img, "field 'mBoostImg'", ImageView.class);
        target.mBoostTv = Utils.findRequiredViewAsType(source, R.id.wifi_boost_tv, "field 'mBoostTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field leaves the fragment holding no views once its view hierarchy is
        // gone.
        target.mToolbar = null;
        target.mCircleLayout = null;
        target.mTitleNoConnectionLayout = null;
        target.mTitleNoConnectionImg = null;
        target.mTitleNoConnectionTv = null;
        target.mOpenTv = null;
        target.mTitleConnectionLayout = null;
        target.mTitleConnectionTv = null;
        target.mTitleSubConnectionTv = null;
        target.mDescriptionLayout = null;
        target.mDeviceTv = null;
        target.mUpLoadTv = null;
        target.mDownLoadTv = null;
        target.mSpeedTestLayout = null;
        target.mSpeedTestImg = null;
        target.mSpeedTestTv = null;
        target.mBoostLayout = null;
        target.mBoostImg = null;
        target.mBoostTv = null;

        // Removing the listeners drops the anonymous listeners that still reference the fragment
        // through the captured target.
        circleLayoutView.setOnClickListener(null);
        circleLayoutView = null;
        openWifiView.setOnClickListener(null);
        openWifiView = null;
        speedTestView.setOnClickListener(null);
        speedTestView = null;
        boostView.setOnClickListener(null);
        boostView = null;

        // Cleared last so the guard above trips on a second unbind.
        this.target = null;
    }
}
