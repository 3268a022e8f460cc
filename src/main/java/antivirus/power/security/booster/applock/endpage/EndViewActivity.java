/*
 * Activity that hosts an EndViewFragment built from the EndViewModel in its intent. It also
 * creates an EndViewPresenterImpl for that fragment from a set of data sources, settings,
 * notification helpers and an ad manager. When the intent or its model is missing, the activity
 * finishes instead.
 */
package antivirus.power.security.booster.applock.endpage;

import android.os.Bundle;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.endviewsource.EndViewSourceImpl;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.preference.TrayAppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.FragmentUtils;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.manager.NotifyStatusManager;

public class EndViewActivity extends BaseActivity {
    private static final String TAG = "EndViewActivity";

    @Override
    protected int getStatusBarColor() {
        return R.color.common_end_page_status_bar_color;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_endpage_activity;
    }

    @Override
    protected void initFragments() {

        if (getIntent()!=null) {
            EndViewModel viewModel = getIntent().getParcelableExtra("EXTRA_ENDVIEW_MODEL"); // 获取model

            // A new presenter is built on every call, including when an existing fragment is
            // reused. It gets the fragment as its view along with the config from ConfigAccessor,
            // and it is not kept in a field.
            if (viewModel!=null) {
                EndViewFragment endViewFragment = (EndViewFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout); // 判断

                // A fragment already in the container, such as one restored after recreation, is
                // reused instead of adding a second one.
                if (endViewFragment==null) {
                    endViewFragment = EndViewFragment.newInstance(viewModel);
                    FragmentUtils.addFragment(getSupportFragmentManager(), endViewFragment, R.id.common_content_layout);
                }
                // 创建presenter
                new EndViewPresenterImpl(new EndViewSourceImpl(this)
                    ,new GeneralSettingsImpl(this),new LockSettingsStore(this)
                    ,new CleanRepositoryImpl(this), new SearchRepositoryImpl(this)
                    ,new NotifyControllerImpl(this), new NotifyStatusManager(this)
                    ,new TrayAppPreferences(this), new RemoteConfigSource(this)
                    ,new AdManagerImpl(this), endViewFragment, ConfigAccessor.getConfig());

            } else finish();
        } else finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
