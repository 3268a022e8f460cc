/*
 * Shows the installed apps in a RecyclerView with lock toggles, under two headers: an
 * intruder-photo header and a select-all header. The adapter is wrapped by HeaderFooterAdapter, so
 * every list change is followed by notifyDataSetChanged on the wrapper. The presenter must be set
 * through setPresenter before onCreateView, which resets its loaded flag. onResume then calls
 * onPageShown to start the load, which ends in showAppList. onPause clears the presenter's
 * subscriptions and onDestroy cancels the installed-app load. Row toggles, select-all clicks and
 * search filtering all go through the adapter and are reported to the presenter.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.lock.util.SearchFilter;
import antivirus.power.security.booster.applock.ui.applocker.adapter.AppLockerAdapter;
import antivirus.power.security.booster.applock.ui.applocker.interloper.AppLockInterloperActivity;
import antivirus.power.security.booster.applock.util.CustomToast;
import antivirus.power.security.booster.applock.util.MiuiPermissionUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.List;

public class ApplockManagerFragment extends ApplockPermissionFragment
        implements AppLockerAdapter.SelectionListener, ApplockManagerContract.ApplockListView,
        com.github.backpress.helper.BackInterceptor {
    /**
     * Filled in by ApplockManagerFragment_ViewBinding from the layout id.
     */
    @BindView(R.id.applock_container_recyvew)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mLoadAppPb;
    /**
     * Assigned by setPresenter when ApplockManagerPresenter is constructed, and used from
     * onCreateView on.
     */
    private ApplockManagerContract.Presenter presenter;
    private AppLockerAdapter adapter;
    /**
     * Set by enableSelectionMode and cleared by disableSelectionMode; onBackPressed reads it to
     * choose between closing selection and finishing the activity.
     */
    private boolean inSelectionMode;

    /**
     * The RecyclerView is attached to this wrapper, not to adapter directly, so refreshes must be
     * signalled on the wrapper to reach the screen.
     */
    private com.solvaria.ad.adapter.HeaderFooterAdapter headerAdapter;

    private View selectAllHeader;
    private View intrudersHeader;

    /**
     * Mirrors the select-all image state; it is recomputed from adapter.isAllSelected after each
     * list load and each single-row toggle, and flipped on a header click.
     */
    private boolean allSelected;

    public static ApplockManagerFragment newInstance() {
        return new ApplockManagerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the lock service only if it is not already running and a non-zero unlock password
        // style is stored.
        ApplockServiceLauncher.getInstance(getContext()).startServiceIfNeeded();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Force the app list to be reloaded on the next onPageShown()
        presenter.setLoaded(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the new-intruder text matches the store each time the page
        // comes back to the front.
        updateIntrudersContent();
        // Loads the app list only when the loaded flag is false, as it is after onCreateView.
        presenter.onPageShown();

        ((ApplockManagerActivity) getActivity()).endLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the presenter's composite subscriptions, which stops the later steps of a load in
        // progress.
        presenter.onPageHidden();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only the installed-package load that starts the chain.
        presenter.cancelLoading();
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.applock_main_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Each header view must be inflated before its init method runs, because those methods
        // look up child views inside it.
        LinearLayoutManager ln = new LinearLayoutManager(getContext());
        ln.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(ln);
        ((ApplockManagerActivity) getActivity()).restoreToolbar();

        adapter = new AppLockerAdapter(getContext(), false);
        adapter.setListener(this);

        // Inflated against the RecyclerView with attachToRoot false, so it gets RecyclerView
        // layout params but is added by the header adapter.
        intrudersHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.applock_app_item_intruders_header, mRecyclerView, false);
        initIntrudersHeader();

        selectAllHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.applock_app_item_header, mRecyclerView, false);
        initSelectAllHeader();

        headerAdapter = new com.solvaria.ad.adapter.HeaderFooterAdapter(adapter);
        // Headers are added in this order, so the intruders header sits above the select-all
        // header.
        headerAdapter.addHeader(intrudersHeader);
        headerAdapter.addHeader(selectAllHeader);

        mRecyclerView.setAdapter(headerAdapter);
    }

    private void initSelectAllHeader() {
        RelativeLayout selectAllLayout = ButterKnife.findById(selectAllHeader, R.id.app_lock_header_select_all_rl);
        updateSelectAllCheck();

        selectAllLayout.setOnClickListener(fragment -> onSelectAllClicked(fragment));
    }

    /**
     * Flips the flag, updates the image, applies it to every adapter row and refreshes, then saves
     * the lock state of the adapter's selection as it stands after selectAll.
     */
    private void onSelectAllClicked(View fragment) {
        allSelected = !allSelected;
        updateSelectAllCheck();
        adapter.selectAll(allSelected);
        headerAdapter.notifyDataSetChanged();
        presenter.setAppsLocked(allSelected, adapter.getSelectedItems());
    }

    private void updateSelectAllCheck() {
        ((ImageView) ButterKnife.findById(selectAllHeader, R.id.app_lock_header_select_all_img)).setSelected(allSelected);
    }

    /**
     * A click opens the intruder-photo screen when the feature is on. When it is off, a click
     * shows a dialog whose OK button turns the switch on and redraws the header's enabled state.
     */
    private void initIntrudersHeader() {
        RelativeLayout intrudersLayout = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_layout);
        updateIntrudersState();
        updateIntrudersContent();

        intrudersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isIntrudersEnabled()) {
                    AppLockInterloperActivity.start(getContext());

                    AnalyticsTracker.umeng().trackEvent("reveal_intruders_check");
                } else {
                    DialogFactory.create(11)
                            .setTitle(getString(R.string.applock_intruders_shot_intruders))
                            .setContent(getString(R.string.applock_intruders_shot_intruders_rule))
                            .setOkText(getString(R.string.nav_item_ok))
                            .setOnOkListener(new DialogConfig.OkListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    AnalyticsTracker.umeng().trackEvent("reveal_intruders_open");

                                    // toast
                                    CustomToast.create()
                                            .showResource(R.mipmap.app_lock_intruders_active,
                                                    R.string.applock_intruders_camera_permission_notice);
                                    // switch on
                                    presenter.setIntrudersEnabled(true);
                                    // update
                                    updateIntrudersState();
                                }
                            })
                            .setContext(getActivity());
                }
            }
        });
    }

    /**
     * Enabled shows the active icon and right-hand tip image and hides the check text; disabled
     * shows the inactive icon and the check text instead.
     */
    private void updateIntrudersState() {
        TextView checkTv = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_check_tv);
        ImageView tipImg = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_right_img);
        ImageView intruderImg = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_icon_img);

        if (presenter.isIntrudersEnabled()) {
            intruderImg.setImageResource(R.mipmap.app_lock_intruders_active);

            tipImg.setVisibility(View.VISIBLE);
            checkTv.setVisibility(View.GONE);
        } else {
            intruderImg.setImageResource(R.mipmap.app_lock_intruders_unactive);

            tipImg.setVisibility(View.GONE);
            checkTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With 0 new photos only the first text line shows; with 3, the second layout shows and its
     * text is formatted with "3".
     */
    private void updateIntrudersContent() {
        TextView contentOneTv = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_content_one_tv);
        LinearLayout contenTwoLayout = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_content_two_layout);
        TextView contentTwoSubTv = ButterKnife.findById(intrudersHeader, R.id.app_lock_header_intruders_content_two_sub_tv);
        int newIntruderCount = presenter.getNewIntrudersCount();
        if (newIntruderCount == 0) {
            contentOneTv.setVisibility(View.VISIBLE);
            contenTwoLayout.setVisibility(View.GONE);
        } else {
            contentOneTv.setVisibility(View.GONE);
            contenTwoLayout.setVisibility(View.VISIBLE);
            contentTwoSubTv.setText(getString(R.string.applock_intruders_notice_new_intruders, String.valueOf(newIntruderCount)));
        }
    }

    @Override
    public void setPresenter(ApplockManagerContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter, so a missing presenter
        // fails here, not on first use.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    /**
     * Called at the end of the presenter's load chain. The same list is passed as both items and
     * selection, count is not read, and the progress spinner is hidden.
     */
    @Override
    public void showAppList(List<Security> lockedPackages, int count) {
        adapter.setItems(lockedPackages);
        adapter.setSelectedItems(lockedPackages);
        headerAdapter.notifyDataSetChanged();
        mLoadAppPb.setVisibility(View.GONE);

        // When lock permission is missing, the dialog's cancel path sets the access-requested flag
        // to false. That flag is what isSelectAllChecked returns, so later calls show no dialog.
        if (!MiuiPermissionUtils.isLockEnabled(getContext())) {
            showPermissionDialog(presenter.isSelectAllChecked(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setAccessRequested(false);
                }
            });
        }

        // Select All btn
        allSelected = adapter.isAllSelected();
        updateSelectAllCheck();
    }

    /**
     * Empty body, so the locked count the presenter reports after loadSecurities changes nothing
     * on screen.
     */
    @Override
    public void showLockedCount(int count) {

    }

    /**
     * Empty body, so the count reported after a single-row save changes nothing on screen.
     */
    @Override
    public void showUnlockedCount(int lockedCount) {

    }

    @Override
    public void refreshList() {
        // Not use.
    }

    /**
     * Called when setAppsLocked's save completes.
     */
    @Override
    public void hideProgress() {
        mLoadAppPb.setVisibility(View.GONE);
    }

    /**
     * Adapter callback for one row. The presenter ignores an empty package name, and the
     * select-all image is resynced because one toggle can complete or break a full selection.
     */
    @Override
    public void onSelectionChanged(boolean selected, String packageName) {
        presenter.updateAppLockStatus(selected, packageName);

        // Select All btn
        allSelected = adapter.isAllSelected();
        updateSelectAllCheck();
    }

    /**
     * Adapter callback when a lock needs permission; the same dialog as in showAppList is offered.
     */
    @Override
    public void onLockRequired() {
        showPermissionDialog(presenter.isSelectAllChecked(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setAccessRequested(false);
            }
        });
    }

    /**
     * Always returns true, so the back press is consumed here in both branches.
     */
    @Override
    public boolean onBackPressed() {
        if (inSelectionMode) {
            ((ApplockManagerActivity) getActivity()).clickClose();
        } else {
            getActivity().finish();
        }

        return true;
    }

    public void enableSelectionMode() {
        inSelectionMode = true;
    }

    /**
     * Leaving selection mode restores the adapter to its selected items and refreshes the wrapper.
     */
    public void disableSelectionMode() {
        inSelectionMode = false;
        adapter.showSelectedItems();
        headerAdapter.notifyDataSetChanged();

    }

    /**
     * The query is read from et, not from text; text only decides between filtering and restoring.
     * The filter runs over the adapter's selected items, so an empty or null text restores that
     * same set.
     */
    public void filterBySearch(EditText et, CharSequence text) {
        // Filter by search
        if (text != null && text.length() > 0) {
            List<Security> filtered =
                    SearchFilter.filter(et.getText().toString(), adapter.getSelectedItems());
            adapter.setItems(filtered);
            headerAdapter.notifyDataSetChanged();


        } else {
            adapter.showSelectedItems();
            headerAdapter.notifyDataSetChanged();
        }
    }
}
