/*
 * Hosts the gift-box shuffle screen. It is launched through start and loads its layout. In
 * initFragments it reuses the ShuffleFragment already in the fm_shuffle container, or creates and
 * adds one. Whether the fragment is reused or new, it then gets a fresh LockScreenController built
 * from a monitor source, a remote config source, an ad manager and the shared config.
 */
package antivirus.power.security.booster.applock.giftbox;

import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.monitor.MonitorSourceImpl;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.FragmentUtils;

public class ShuffleActivity extends BaseActivity{
    /**
     * Launches with a plain intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ShuffleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initFragments() {
        ShuffleFragment shuffleFragment =
                (ShuffleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_shuffle);
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found, which avoids a duplicate in the container.
        if (shuffleFragment == null) {
            // Create the fragment
            shuffleFragment = ShuffleFragment.newInstance();

            FragmentUtils.addFragment(getSupportFragmentManager(), shuffleFragment,
                    R.id.fm_shuffle);
        }

        // Create the presenter
        shuffleFragment.setPresenter(new LockScreenController(shuffleFragment, new MonitorSourceImpl(getApplicationContext()),
                new RemoteConfigSource(getApplicationContext()), new AdManagerImpl(this),
                ConfigAccessor.getConfig()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gitbox_shuffle_activity;
    }

    @Override
    protected void initToolbar() {

    }

    @Override protected int getStatusBarColor() {
        return 0;
    }

}
