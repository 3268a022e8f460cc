package antivirus.power.security.booster.applock.ui.main.scancomplete;

import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.data.trust.TrustListStoreImpl;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.FragmentUtils;

/**
 * Hosts the one-key scan's result screen (ScanCompleteFragment) and builds its presenter; shows the
 * end page once every issue is handled.
 */
public class ScanCompleteActivity extends BaseEndActivity {

    public static void start(Context context, ScanResult2 result) {
        Intent intent = new Intent(context, ScanCompleteActivity.class);
        intent.putExtra("EXTRA_RESULT", result);
        context.startActivity(intent);
    }

    @Override
    protected void initFragments() {
        initPresenters(true);
        ScanResult2 result = (ScanResult2) getIntent().getSerializableExtra("EXTRA_RESULT");
        ScanCompleteFragment fragment =
                (ScanCompleteFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = new ScanCompleteFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        new ScanCompletePresenterImpl(cleanRepository, memoryStore, generalSettings, configStore, new TrustListStoreImpl(this),
                result, fragment, ConfigAccessor.getConfig());
    }

    @Override
    public void onEndPageClosed() {
        showEndPage(presenter.buildEndViewModel(getString(R.string.endview_tittle_safe), R.mipmap.common_safe_icon,
                getString(R.string.endview_tittle_con), 24576));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_complete_alldata_activity;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }
}
