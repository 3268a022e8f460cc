/*
 * Hosts the settings screen in the shared common_activity layout. start opens it from any Context.
 * initFragments places a SettingsFragment in common_content_layout and builds a
 * GeneralSettingsPresenter for it from five data objects, each created with this activity.
 * initToolbar sets the bound toolbar's title and shows the up arrow.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.settings.ScanSettingsImpl;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class SettingsActivity extends BaseActivity {

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a Context that is not
     * an Activity, such as a service or the application. An Activity context launches into its own
     * task without the flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragments() {
        // After the activity is recreated, the fragment manager may already hold the fragment, so
        // it is reused rather than added a second time. The presenter is still built anew on every
        // call, since no field of the activity keeps it.
        SettingsFragment fragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = SettingsFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        GeneralSettingsImpl generalSettings = new GeneralSettingsImpl(this);
        RemoteConfigSource configSource = new RemoteConfigSource(this);
        CleanRepositoryImpl cleanRepository = new CleanRepositoryImpl(this);
        LockSettingsStore lockSettings = new LockSettingsStore(this);
        ScanSettingsImpl scanSettings = new ScanSettingsImpl(this);
        // The presenter attaches itself to the fragment
        new GeneralSettingsPresenter(generalSettings, configSource, cleanRepository, scanSettings,
                lockSettings, fragment);
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.item_settings));
            setSupportActionBar(mToolbar);
        }
        // The action bar is read back after setSupportActionBar, so the up arrow goes on the
        // toolbar just installed. If mToolbar is null, it goes on whatever action bar the activity
        // already has.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

}
