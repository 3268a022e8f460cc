package antivirus.power.security.booster.applock.main.bottom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.preference.TrayAppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepositoryImpl;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.status.MainStatusStoreImpl;
import antivirus.power.security.booster.applock.device.DeviceFragment;
import antivirus.power.security.booster.applock.device.DevicePresenterImpl;
import antivirus.power.security.booster.applock.main.menu.DefaultMenuSource;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;

/**
 * The main screen: the home, tools and more tabs and the device report, paged through
 * TabPagerAdapter. In first-launch mode it goes straight on to a scan.
 */
public class BottomMainActivity extends BaseActivity {

    private static final String EXTRA_FIRST_LAUNCH = "EXTRA_FIRST_LAUNCH";

    private ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static void startFirstLaunch(Context context) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_FIRST_LAUNCH, true);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BottomMainActivity.class);
        // A receiver or service context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_main_activity;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void initFragments() {
        mViewPager = (ViewPager) findViewById(R.id.bottom_main_view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.bottom_main_tab_layout);
        DefaultMenuSource menuSource = new DefaultMenuSource(this);
        TrayAppPreferences appPreferences = new TrayAppPreferences(this);
        CleanRepositoryImpl cleanRepository = new CleanRepositoryImpl(this);
        RemoteConfigSource config = new RemoteConfigSource(this);
        LockSettingsStore lockSettings = new LockSettingsStore(this);

        HomeFragment homeFragment = HomeFragment.newInstance();
        new BottomTimerPresenter(menuSource, appPreferences, cleanRepository,
                new GeneralSettingsImpl(this), config, new MainStatusStoreImpl(this), homeFragment);
        ToolFragment toolFragment = ToolFragment.newInstance();
        new BottomTipPresenter(menuSource, lockSettings, toolFragment);
        MoreFragment moreFragment = MoreFragment.newInstance();
        new BottomSwitchPresenter(menuSource, lockSettings, appPreferences,
                new NotifyControllerImpl(this), config, cleanRepository, moreFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(homeFragment, getString(R.string.bottom_main_tab_home));
        adapter.addFragment(toolFragment, getString(R.string.bottom_main_tab_tools));
        adapter.addFragment(moreFragment, getString(R.string.bottom_main_tab_more));
        DeviceFragment deviceFragment = new DeviceFragment();
        new DevicePresenterImpl(this, new MainStatusStoreImpl(this), appPreferences, cleanRepository, lockSettings,
                deviceFragment);
        adapter.addFragment(deviceFragment, getString(R.string.bottom_main_tab_device));
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);

        if (getIntent().getBooleanExtra(EXTRA_FIRST_LAUNCH, false)) {
            OneKeyActivity.launch(this);
        }
    }

    /**
     * The device report's toolbar is the action bar; its up arrow goes back to the home tab.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mViewPager.setCurrentItem(0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
