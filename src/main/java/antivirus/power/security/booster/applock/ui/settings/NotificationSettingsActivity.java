/*
 * Hosts NotificationSettingsFragment under a toolbar with an up arrow in the shared common layout.
 * initFragments reuses the fragment already in the content container, or adds a new one, and then
 * builds a SettingsPresenter over the scan and general settings stores for it. The start helper
 * can be called from any Context.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.settings.ScanSettingsImpl;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import butterknife.BindView;

public class NotificationSettingsActivity extends BaseActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no current task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.settings_item_notification));
            setSupportActionBar(mToolbar);
        }

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar!= null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initFragments() {
        // After a configuration change the fragment manager restores the fragment, so reusing it
        // avoids adding a second copy.
        NotificationSettingsFragment content = (NotificationSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (content == null) {
            content = NotificationSettingsFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), content,R.id.common_content_layout);

        }
        ScanSettingsImpl scanDataStore = new ScanSettingsImpl(this);
        GeneralSettingsImpl generalSettings = new GeneralSettingsImpl(this);
        // A new presenter is built on every call, even when the fragment was reused; the fragment
        // gets it only through its setPresenter and needs it before its initViews calls refresh.
        new SettingsPresenter(scanDataStore,generalSettings,content);
    }
}
