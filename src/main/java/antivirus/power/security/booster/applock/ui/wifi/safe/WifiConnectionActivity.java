/*
 * Hosts the Wi-Fi connection screen by finding or adding a WifiConnectionFragment in the content
 * container and giving it a WifiSafePresenter built from a WifiScanRepository and the shared
 * config. The fragment then drives the presenter through its own lifecycle. initFragments also
 * creates the settings object that the options menu reads and flips through a toggle dialog, so
 * that menu depends on initFragments having run.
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
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.wifisource.WifiScanRepository;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class WifiConnectionActivity extends BaseActivity {

    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    private GeneralSettingsImpl generalSettings;

    /**
     * Starting an activity from a context that is not an Activity, such as an application context,
     * requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent startActivityIntent = new Intent(context, WifiConnectionActivity.class);
        if (!(context instanceof Activity)) {
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(startActivityIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initFragments() {
        // showSettingsDialog dereferences this field, so it must exist before the menu item can be
        // handled.
        generalSettings = new GeneralSettingsImpl(this);
        // Looking up the container first lets a recreated activity reuse the fragment the system
        // restored instead of adding a second one on top.
        WifiConnectionFragment wifiConnectionFragment = (WifiConnectionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (wifiConnectionFragment == null) {
            wifiConnectionFragment = WifiConnectionFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), wifiConnectionFragment, R.id.common_content_layout);
        }

        WifiScanRepository wifiScanRepository = new WifiScanRepository(this);
        // The presenter is set even on a reused fragment, because the fragment keeps it in a plain
        // field that is not restored with its state.
        wifiConnectionFragment.setPresenter(new WifiSafePresenter(wifiScanRepository, wifiConnectionFragment, ConfigAccessor.getConfig()));

        setLayoutBackground(R.drawable.common_bg_color);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_wifi_status_bar_color;
    }

    private void setLayoutBackground(int drawable) {
        mLayout.setBackgroundResource(drawable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wifi_more_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the more-menu item is consumed here; any other item, such as the home arrow, falls
        // through to the base handling.
        if (menuItem.getItemId() == R.id.wifi_more_menu) {
            showSettingsDialog();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void showSettingsDialog() {
        // The dialog opens with the current auto-scan value, and each click flips whatever is
        // stored at that moment rather than reading a state from the dialog.
        DialogUtil.showToggleDialog(this, R.layout.common_no_toolbar_fragment_activity, generalSettings.isWifiAutoScan(),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the stored auto scan setting
                generalSettings.setWifiAutoScan(!generalSettings.isWifiAutoScan());
            }
        });
    }
}
