/*
 * Hosts the speed test that follows a Wi-Fi scan: it reuses or adds a WifiSpeedFragment, builds
 * that fragment's presenter and turns the fragment's subtitle callback into the shared end page.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.data.wifisource.WifiScanRepository;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class WifiSpeedActivity extends BaseEndActivity{
    @BindView(R.id.common_activity_layout) RelativeLayout mLayout;
    public static void start(Context context) {
        Intent intent = new Intent(context, WifiSpeedActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only then.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    /**
     * The fragment installs its own toolbar as the action bar, so the activity adds none.
     */
    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initFragments() {
        initPresenters(false);
        // The same scan type value is passed to buildEndViewModel below; keep the two equal.
        presenter.onPrimaryAction(12289);
        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than added a second time.
        WifiSpeedFragment fragment = (WifiSpeedFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = WifiSpeedFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        WifiScanRepository repository = new WifiScanRepository(this);
        // The presenter instance is not kept by the activity.
        new WifiSpeedPresenter(repository, fragment, ConfigAccessor.getConfig());
        setBackground(R.drawable.common_bg_color);
    }

    public void setBackground(int id) {
        mLayout.setBackgroundResource(id);
    }

    /**
     * Reached from WifiSpeedFragment.setMaxSpeed with the speed level as title; the formatted
     * speed in content is appended to the current-speed label.
     */
    @Override
    public void onSubtitleChanged(String title, String content) {
        showEndPage(presenter.buildEndViewModel(title, R.mipmap.wifi_icon_big, getString(R.string.wifi_speed_current_speed) + content, 12289));
    }
}
