/*
 * Hosts the one-key scan screen. It can be started from any context, sets up the base presenters,
 * and reuses or attaches a OneKeyFragment in the common content layout. It then builds a
 * OneKeyScanPresenter around that fragment. A stored first-show flag in lockStore picks the
 * primary or secondary action at start and the end view when the end page closes; onEndPageClosed
 * clears that flag. Back presses go to the BackInterceptHelper first, so the fragment can hold the
 * user with a quit dialog.
 */
package antivirus.power.security.booster.applock.ui.oneKeyScan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.data.status.MainStatusStoreImpl;
import antivirus.power.security.booster.applock.data.trust.TrustListStoreImpl;
import antivirus.power.security.booster.applock.util.FragmentUtils;

public class OneKeyActivity extends BaseEndActivity {
    private OneKeyFragment fragment;

    public static void launch(Context context) {
        Intent intent = new Intent(context, OneKeyActivity.class);
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_scan;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initFragments() {
        // The presenters must exist before the first-show check below calls into presenter.
        initPresenters(true);
        // Only onEndPageClosed clears this flag, so the action chosen here and the end view chosen
        // there follow the same branch. The same code is passed on both sides.
        if (lockStore.isFirstShowOneKeyScanEndPage()) {
            presenter.onPrimaryAction(24576);
        } else {
            presenter.onSecondaryAction(24576);
        }
        if (getIntent() != null) {
            initScanFragment();
        }
    }

    private void initScanFragment() {
        // After a configuration change, the fragment manager restores the fragment already in the
        // container; it is reused here instead of adding a second one.
        fragment = (OneKeyFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = OneKeyFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        TrustListStoreImpl mTrustListStore = new TrustListStoreImpl(this);
        MainStatusStoreImpl statusStore = new MainStatusStoreImpl(this);
        // The new presenter is not kept in a field. The fragment, passed last, is where the
        // contract has the presenter register itself.
        new OneKeyScanPresenter(cleanRepository, memoryStore, generalSettings, mTrustListStore, lockStore, cleanStore, configStore,
                statusStore, fragment);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the helper reports that no interceptor handled
        // the press.
        if (!com.github.backpress.helper.BackInterceptHelper.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEndPageClosed() {
        // On the first close, the flag is cleared before the primary end view is shown, so every
        // later close takes the secondary branch.
        if (lockStore.isFirstShowOneKeyScanEndPage()) {
            lockStore.setFirstShowOneKeyScanEndPage(false);
            showEndPage(presenter.buildEndViewModel(getString(R.string.endview_tittle_safe), R.mipmap.common_safe_icon, getString(R.string.endview_tittle_con), 24576));
        } else {
            showEndPage(presenter.buildSecondaryEndViewModel(getString(R.string.endview_tittle_safe), R.mipmap.common_safe_icon, getString(R.string.endview_tittle_con), 24576));
        }
    }
}
