package antivirus.power.security.booster.applock.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.billing.BillingManagerImpl;
import antivirus.power.security.booster.applock.data.cleansource.CleanStoreImpl;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.preference.TrayAppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.status.MainStatusStoreImpl;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import com.github.backpress.helper.BackInterceptHelper;
import com.quick.android.notifylibrary.controller.NotifyControllerImpl;

/**
 * Host of the scan screen (MainNewFragment with its drawer and bottom sheet). The fragment sets
 * its own toolbar and status bar colour, and takes the back presses first.
 */
public class MainScanActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MainScanActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
        MainNewFragment fragment = (MainNewFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = new MainNewFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        new MainPresenterImpl(this, new TrayAppPreferences(this), new LockSettingsStore(this),
                new CleanRepositoryImpl(this), new CleanStoreImpl(this), new GeneralSettingsImpl(this),
                new RemoteConfigSource(this), new MainStatusStoreImpl(this), new NotifyControllerImpl(this),
                new BillingManagerImpl(this), fragment);
    }

    @Override
    public void onBackPressed() {
        if (!BackInterceptHelper.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
