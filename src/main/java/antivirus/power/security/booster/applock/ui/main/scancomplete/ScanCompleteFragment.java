package antivirus.power.security.booster.applock.ui.main.scancomplete;

import android.content.Intent;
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
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanItem;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.data.search.SearchCounter;
import antivirus.power.security.booster.applock.endpage.EndViewCallback;
import antivirus.power.security.booster.applock.ui.main.scancompletebrowse.ScanCompleteBrowseActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.util.PackageHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The one-key scan's result screen: the cards of ScanCompleteAdapter (viruses, real-time
 * protection, battery lock, privacy and junk) and the fix-all button. The presenter's fix-all
 * chain names each card's type through showCount (step starts) and showProgressPercent (card
 * handled); showTitle asks to uninstall a virus; showError ends the chain; showEmpty shows the end page.
 */
public class ScanCompleteFragment extends BaseFragment implements ScanCompleteContract.ScanView,
        ScanCompleteAdapter.OnItemClickListener, ScanCompleteAdapter.OnRetryListener, ScanCompleteAdapter.OnEnableListener,
        ScanCompleteAdapter.OnVirusActionListener, ScanCompleteAdapter.OnTrustListener,
        ScanCompleteAdapter.OnBatteryLockListener {

    private ScanCompleteContract.ScanPresenter presenter;
    private ScanCompleteAdapter adapter;
    private RecyclerView recyclerView;
    private CollapsingToolbarLayout resultBar;
    private Button cleanButton;
    private TextView resultText;
    private TextView resultContent;
    private String pendingPackage;

    @Override
    public void setPresenter(ScanCompleteContract.ScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.scan_complete_alldata_fragment;
    }

    @Override
    protected void initViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.common_toolbar);
        recyclerView = view.findViewById(R.id.scan_result_recycler);
        resultBar = view.findViewById(R.id.scan_result_bar_layout);
        cleanButton = view.findViewById(R.id.scan_result_clean_btn);
        resultText = view.findViewById(R.id.tv_scan_result_all_text);
        resultContent = view.findViewById(R.id.tv_scan_result_all_content);
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        adapter = new ScanCompleteAdapter(getContext(), presenter.getResultRepository());
        adapter.setOnItemClickListener(this);
        adapter.setOnRetryListener(this);
        adapter.setOnEnableListener(this);
        adapter.setOnVirusActionListener(this);
        adapter.setOnTrustListener(this);
        adapter.setOnBatteryLockListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        cleanButton.setOnClickListener(v -> fixAll());
        showLoading();
    }

    /** Fix-all: every virus is asked for uninstall in turn, then the presenter's chain runs. */
    private void fixAll() {
        cleanButton.setEnabled(false);
        presenter.setCloudScanEnabled(true);
        adapter.unselectAll();
        presenter.ignoreSecurity(adapter.getFirstUnhandled());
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
    public void showTitle(String packageName) {
        pendingPackage = packageName;
        PackageHelper.uninstallPackageForResult(this, packageName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 35 || TextUtils.isEmpty(pendingPackage)) return;
        if (!PackageHelper.isPackageInstalled(pendingPackage)) {
            removeVirus(pendingPackage);
        }
        // During fix-all the app counts as handled either way and the next one is asked for.
        if (presenter.isCloudScanning()) {
            Security app = presenter.getResultRepository().findVirusApp(pendingPackage);
            if (app != null) {
                app.setIgnore(true);
            }
            presenter.ignoreSecurity(adapter.getFirstUnhandled());
        }
    }

    private void removeVirus(String packageName) {
        adapter.removeSecurityItem(packageName);
        presenter.getResultRepository().removeVirusApp(packageName);
        presenter.removeItemType(presenter.getResultRepository().getVirusApps().size());
        showLoading();
    }

    @Override
    public void showCount(int type) {
        int position = adapter.findPositionByType(type);
        if (position < 0) return;
        recyclerView.scrollToPosition(position);
        if (adapter.getItemViewType(position) == 0 && recyclerView.findViewHolderForAdapterPosition(position) != null) {
            adapter.showItemProgress(recyclerView, position);
        }
    }

    @Override
    public void showProgressPercent(int type) {
        adapter.removeItemByType(type);
    }

    /** Header from what is left; no issue left hands over to the presenter's end step. */
    @Override
    public void showLoading() {
        ScanResult2 result = presenter.getResultRepository();
        if (result.needsVirusScan()) {
            updateHeader(R.string.scan_result_danger, R.color.common_danger_linear_end_color, R.drawable.scanresult_danger_bg);
        } else if (result.hasPrivacyItems()) {
            updateHeader(R.string.scan_result_risky, R.color.common_risk_linear_end_color, R.drawable.scanresult_risk_bg);
        } else {
            updateHeader(R.string.scan_result_optimizable, R.color.common_safe_linear_end_color, R.drawable.scanresult_safe_bg);
        }
        resultContent.setText(getString(R.string.scan_result_issue_num, adapter.getSecurityItemCount()));
        if (adapter.getSecurityItemCount() <= 0) {
            presenter.openSettings();
        }
    }

    private void updateHeader(int title, int color, int background) {
        resultText.setText(title);
        ((BaseActivity) getActivity()).setStatusBarColor(color);
        resultBar.setBackgroundResource(background);
    }

    @Override
    public void showResults() {
    }

    @Override
    public void showError() {
        cleanButton.setEnabled(true);
    }

    @Override
    public void showEmpty() {
        ((EndViewCallback) getActivity()).onEndPageClosed();
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onItemClick(ScanItem item) {
        ScanResult2 result = presenter.getResultRepository();
        if (item.getSize() == 5) {
            ScanCompleteBrowseActivity.start(getContext(), new ArrayList<>(result.getInternetHistories()), 1);
        } else if (item.getSize() == 4 && item.getCount() > 0) {
            ScanCompleteBrowseActivity.start(getContext(), new ArrayList<>(result.getSearchHistories()), 0);
        }
    }

    /** The history page reports its list handled: 0 search, 1 browser. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryHandled(SearchCounter counter) {
        ScanResult2 result = presenter.getResultRepository();
        if (counter.getCount() == 0) {
            result.getSearchHistories().clear();
            adapter.removeItemByType(4);
        } else {
            result.getInternetHistories().clear();
            adapter.removeItemByType(5);
        }
        showLoading();
    }

    @Override
    public void onRetry(ScanItem item) {
        OneKeyActivity.launch(getContext());
        getActivity().finish();
    }

    @Override
    public void onEnable() {
        presenter.startScan();
    }

    @Override
    public void onVirusAction(String packageName, boolean uninstall) {
        if (uninstall) {
            showTitle(packageName);
        } else {
            presenter.addToTrustList(packageName);
            removeVirus(packageName);
        }
    }

    @Override
    public void onTrustAdded(String packageName) {
        presenter.trustPackage(packageName);
        removeVirus(packageName);
    }

    @Override
    public void onIgnoreChanged(boolean enable) {
        presenter.setBatteryLockEnabled(enable);
    }
}
