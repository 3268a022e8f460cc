/*
 * Shows the deep-scan result: a header whose text and colours reflect the scan state, an issue
 * count, and the adapter's rows. Deleting a virus row either starts an uninstall for an installed
 * package, finished in onActivityResult, or drops the row through onFileRemoved. onFileRemoved
 * also updates the presenter's count and the scan result, then refreshes the header. The clean
 * button puts the presenter into cleaning mode and passes it the virus apps; while cleaning,
 * delete clicks are ignored and each uninstall result marks the app ignored and resends the list.
 * Removal events from ScanEventNotifier also reach onFileRemoved.
 */
package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.model.ToggleEntry;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.endpage.EndViewCallback;
import antivirus.power.security.booster.applock.receiver.ScanEventNotifier;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.widget.animator.ScanItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Observable;
import java.util.Observer;

public class DeepScanResultFragment extends BaseFragment
        implements DeepScanResultContract.View, DeepScanResultAdapter.OnItemDeletedListener, Observer {
    private static final String TAG = "DeepScanResultFragment";

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.scan_result_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.scan_result_bar_layout)
    CollapsingToolbarLayout mScanResultBar;
    @BindView(R.id.scan_result_clean_btn)
    Button mCleanButton;
    @BindView(R.id.tv_scan_result_all_text)
    TextView mResultAllText;
    @BindView(R.id.tv_scan_result_all_content)
    TextView mGetResultAllContent;

    /**
     * Created in initViews, which reads the presenter, so the presenter must be set before the
     * views are initialised.
     */
    private DeepScanResultAdapter adapter;

    private DeepScanResultContract.Presenter presenter;

    /**
     * The package name awaiting an uninstall result. onActivityResult reads it, and it stays set
     * afterwards.
     */
    private String pendingFilePath;

    public static DeepScanResultFragment newInstance(ScanResult2 result) {
        DeepScanResultFragment fragment = new DeepScanResultFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so removal events reach the fragment for its
        // whole lifetime.
        ScanEventNotifier.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void setPresenter(DeepScanResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.scan_complete_alldata_fragment;
    }

    @Override
    protected void initViews(View view) {
        setupToolbar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Needs the presenter already set, because getScanResult is called here.
        adapter = new DeepScanResultAdapter(getContext(), presenter.getScanResult());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new ScanItemAnimator());
        mRecyclerView.setAdapter(adapter);
        adapter.setDeleteListener(this);
        // Runs after the adapter exists, so the header and count match the initial rows.
        refreshScanResult();
    }


    /**
     * Sets the title text, asks the hosting DeepScanResultActivity for a status bar colour, and
     * swaps the bar background. The cast ties this fragment to that activity.
     */
    private void updateHeader(int title, int color, int bg) {
        mResultAllText.setText(title);
        ((DeepScanResultActivity) getActivity()).setStatusBarColor(color);
        mScanResultBar.setBackgroundResource(bg);
    }

    @Override
    public void onItemDeleted(String apkPath, boolean isInstalled) {
        // Delete clicks are dropped while a clean run is in progress.
        if (presenter.isCleaning()) return;

        if (isInstalled) {
            startDeleteFlow(apkPath);
        } else {
            onFileRemoved(apkPath);
        }
    }

    @Override
    public void onFileRemoved(String containingFile) {
        // Order matters: the count is lowered, the row and the scan-result entry are removed, and
        // then refreshScanResult recomputes the header from the updated result.
        presenter.setIssueCount(presenter.getIssueCount() - 1);
        adapter.removeVirusItem(containingFile);
        presenter.getScanResult().removeVirusApp(containingFile);
        refreshScanResult();
    }

    public void refreshScanResult() {
        // Virus findings give the danger header; otherwise privacy items give the risk header;
        // otherwise the safe header is shown.
        if (presenter.getScanResult().needsVirusScan()) {
            updateHeader(
                    R.string.scan_result_danger,
                    R.color.common_danger_linear_end_color,
                    R.drawable.scanresult_danger_bg
            );
        } else if (presenter.getScanResult().hasPrivacyItems()) {
            updateHeader(
                    R.string.scan_result_risky,
                    R.color.common_risk_linear_end_color,
                    R.drawable.scanresult_risk_bg
            );
        } else {
            updateHeader(
                    R.string.scan_result_optimizable,
                    R.color.common_safe_linear_end_color,
                    R.drawable.scanresult_safe_bg
            );
        }
        mGetResultAllContent.setText(getContext().getString(R.string.scan_result_issue_num, adapter.getVisibleCount()));
        // Tells the presenter all issues are cleared once no visible rows remain. This also
        // happens on the first refresh when the scan found nothing, because the placeholder row is
        // not counted.
        if (adapter.getVisibleCount() <= 0) {
            presenter.onIssuesCleared();
        }
    }

    private void setupToolbar() {
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleaning is reset and the page is reported hidden before the observer is removed.
        presenter.setCleaning(false);
        presenter.onPageHidden();
        ScanEventNotifier.getInstance(getContext()).deleteObserver(this);
    }

    public void startDeleteFlow(String installedPkg) {
        // Remembered so onActivityResult knows which package the uninstall screen was for.
        pendingFilePath = installedPkg;
        PackageHelper.uninstallPackageForResult(this, installedPkg);
    }

    @OnClick(R.id.scan_result_clean_btn)
    public void clickScanClean() {
        // The button is disabled so a clean run starts once. Ignore flags are cleared first so
        // that every virus app is handed to the presenter.
        presenter.setCleaning(true);
        mCleanButton.setEnabled(false);
        adapter.deselectAll();
        presenter.setItems(presenter.getScanResult().getVirusApps());
    }

    /**
     * Hands off to the hosting activity, which must implement EndViewCallback, then logs two
     * analytics events.
     */
    @Override
    public void showEndPage() {
        ((EndViewCallback) getActivity()).onEndPageClosed();
        AnalyticsTracker.umeng().trackEvent("deep_scan_end_show");
        AnalyticsTracker.appsFlyer().trackEvent("深度扫描结束页展示");
    }

    @Override
    public void scrollToItem(int j) {
        // Scrolls only during a clean run, to the last row whose kind is j.
        if (presenter.isCleaning()) {
            int index = adapter.indexOfType(j);
            if (index >= 0) {
                mRecyclerView.smoothScrollToPosition(index);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and any result that arrives with no pending package.
        if (requestCode != 35 || TextUtils.isEmpty(pendingFilePath)) return;

        // A package that is still installed keeps its row.
        if (!PackageHelper.isPackageInstalled(pendingFilePath)) {
            onFileRemoved(pendingFilePath);
        }
        // During cleaning, the app is marked ignored whatever the uninstall outcome, and the virus
        // list is sent to the presenter again.
        if (presenter.isCleaning()) {
            Security app = presenter.getScanResult().findVirusApp(pendingFilePath);
            if(app != null){
                app.setIgnore(true);
            }
            presenter.setItems(presenter.getScanResult().getVirusApps());
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // An inactive ToggleEntry is treated as a removal; its label is the package to drop.
        if (observable instanceof ScanEventNotifier && data instanceof ToggleEntry) {
            ToggleEntry entry = (ToggleEntry) data;
            if (!entry.isActive()) onFileRemoved(entry.getLabel());
        }
    }

}
