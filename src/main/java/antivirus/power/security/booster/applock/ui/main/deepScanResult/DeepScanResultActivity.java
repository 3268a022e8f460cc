/*
 * Hosts the deep-scan result screen. When its fragments are set up, it reads the ScanResult2
 * passed as EXTRA_RESULT, reuses or adds the result fragment in the common content container, and
 * connects it to the result through a DeepScanPresenter. When the end page is closed, it shows an
 * end view built from the deep-scan title, the safe icon and the content text.
 */
package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import android.content.Intent;
import android.os.Bundle;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseEndActivity;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.FragmentUtils;

public class DeepScanResultActivity extends BaseEndActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragments() {

        initPresenters(false);

        Intent intent = getIntent();
        // Without an intent, no fragment or presenter is created.
        if (intent != null) {
            presenter.onPrimaryAction(28672);
            ScanResult2 result = (ScanResult2) intent.getSerializableExtra("EXTRA_RESULT");

            DeepScanResultFragment fragment =
                    (DeepScanResultFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
            // A fragment already attached to the container is reused rather than added a second
            // time.
            if (fragment == null) {
                fragment = DeepScanResultFragment.newInstance(result);
                FragmentUtils.addFragment(getSupportFragmentManager(),
                        fragment, R.id.common_content_layout);
            }

            // The presenter is built even when the fragment was reused, and it gets the result
            // from the current intent.
            new DeepScanPresenter(cleanRepository, result, fragment, ConfigAccessor.getConfig());
        }
    }

    @Override
    public void onEndPageClosed() {
        // Uses the same 28672 code that initFragments passes to onPrimaryAction.
        showEndPage(
                presenter.buildEndViewModel(
                        getString(R.string.deep_scan_result_title),
                        R.mipmap.common_safe_icon,
                        getString(R.string.deep_scan_result_content),
                        28672
                )
        );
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
        // Returns 0 rather than a colour resource; the fragment sets the status bar colour itself
        // through setStatusBarColor.
        return 0;
    }
}
