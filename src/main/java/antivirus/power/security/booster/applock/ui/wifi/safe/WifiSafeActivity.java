/*
 * Runs the Wi-Fi check screen and, once a speed is reported, shows the end page built by the
 * inherited presenter. Through start a caller decides whether finishing returns to
 * BottomMainActivity; createIntent puts no extra in its intent, which the default of true treats
 * as a launcher start. initFragments sets the end-page type, finds or adds WifiSafeFragment and
 * creates wifiPresenter, which onBackPressed consults to decide whether back needs confirmation.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.data.wifisource.WifiScanRepository;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

/**
 * Hosts WifiSafeFragment. wifiPresenter drives the check, and the inherited presenter builds the end
 * page. Back is intercepted while a check runs.
 */
public class WifiSafeActivity extends BaseEndActivity {

    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;
    /**
     * Defaults to true, so any intent without the extra, such as one from createIntent, counts as
     * a launcher start.
     */
    private boolean launchedFromLauncher = true;
    private WifiResultPresenter wifiPresenter;

    public static void start(Context context, boolean launchedFromLauncher) {
        Intent startActivityIntent = new Intent(context, WifiSafeActivity.class);
        if (!(context instanceof Activity)) {
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Read back in initFragments under the same key, with the same default of true.
        startActivityIntent.putExtra("EXTRA_LAUNCHER", launchedFromLauncher);
        context.startActivity(startActivityIntent);
    }

    public static Intent createIntent(Context context) {
        // An explicit ACTION_MAIN intent that carries no launcher extra.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, WifiSafeActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_wifi_status_bar_color;
    }

    @Override
    protected void initFragments() {
        initPresenters(false);
        Intent intent = getIntent();
        // With no intent the field keeps its default of true.
        if (intent != null)
            launchedFromLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);

        // The same value is passed to buildEndViewModel in onTitleChanged, and the two must stay
        // equal.
        presenter.onPrimaryAction(12289);
        WifiSafeFragment wifiFragment = (WifiSafeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (wifiFragment == null) {
            wifiFragment = WifiSafeFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), wifiFragment, R.id.common_content_layout);
        }

        WifiScanRepository wifiScanRepository = new WifiScanRepository(this);
        // onBackPressed uses wifiPresenter without a null check, so it must be set before the user
        // can press back.
        wifiPresenter = new WifiResultPresenter(wifiScanRepository, wifiFragment, ConfigAccessor.getConfig());
    }

    public void setLayoutBackground(int drawable) {
        mLayout.setBackgroundResource(drawable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wifi_more_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.wifi_more_menu) {
            showSettingsDialog();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void finish() {
        // Return to the main screen unless opened from inside the app
        if (launchedFromLauncher) {
            // Started before super.finish on every finish, including back and up; for example,
            // WifiConnectionFragment.clickCircle passes false, so closing lands back on the
            // connection screen instead of the main screen.
            BottomMainActivity.start(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any quit dialog still open as the activity is destroyed.
        dismissQuitDialog();
    }

    @Override
    public void onBackPressed() {
        // While a check runs, back asks for confirmation; otherwise it takes the normal path,
        // which ends in finish above.
        if (wifiPresenter.isChecking()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showSettingsDialog() {
        // The same auto-scan toggle as on the connection screen, flipping the stored value on each
        // click.
        DialogUtil.showToggleDialog(this, R.layout.common_no_toolbar_fragment_activity, generalSettings.isWifiAutoScan(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generalSettings.setWifiAutoScan(!generalSettings.isWifiAutoScan());
            }
        });
    }

    @Override
    public void onTitleChanged(String speed) {
        // speed is appended directly to the current-speed label; for "2.5 MB/s" the subtitle is
        // that label immediately followed by 2.5 MB/s, so any separating space must come from the
        // resource or the speed.
        showEndPage(presenter.buildEndViewModel(getString(R.string.wifi_security), R.mipmap.wifi_icon_big,
                getString(R.string.wifi_speed_current_speed) + speed,
                12289));
    }
}
