/*
 * Shows the apps that a network boost will stop and runs the boost animation. On start, if the
 * boost interval has not elapsed, it goes straight to the end page; otherwise it asks the
 * presenter for the running apps. showApps narrows them to boostable, network-using apps and has
 * the presenter kill those by package name. The presenter's callbacks then build the list or start
 * boostProcesses. The button saves the apps, plays the boosting animation, and once it ends
 * records the boost time and opens the end page.
 */
package antivirus.power.security.booster.applock.ui.wifi.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.endpage.EndViewCallback;
import antivirus.power.security.booster.applock.memory.adapter.BoostItemBinder;
import antivirus.power.security.booster.applock.memory.adapter.BoostListAdapter;
import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.widget.wifi.WifiBoostingView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.utils.AppListHelper;

import java.util.ArrayList;
import java.util.List;

public class WifiBoostFragment extends BaseFragment
    implements BoostItemBinder.ItemSelectionListener, BoostItemBinder.ItemClickListener,
    WifiBoostContract.View {

  @BindView(R.id.wifi_boost_loading) View mLoading;
  @BindView(R.id.wifi_boost_recycler) RecyclerView mRecycler;
  @BindView(R.id.wifi_boost_btn_wrapper) View mBtnWrapper;
  @BindView(R.id.wifi_boost_btn) Button mBtn;
  @BindView(R.id.wifi_boost_top_txt) TextView mTopTxt;
  @BindView(R.id.wifi_boost_boosting_view) WifiBoostingView mBoostingView;
  @BindView(R.id.wifi_boost_boosting_bg) View mBoostingBg;

  private WifiBoostContract.Presenter presenter;
  /**
   * apps keeps the full list from showApps, and that full list is what onClickClean saves;
   * selectedApps is the narrowed list the adapter shows.
   */
  private List<RunningAppInfo> apps = new ArrayList<>();
  private List<RunningAppInfo> selectedApps = new ArrayList<>();
  private BoostListAdapter adapter;
  private IconCache cleaner = new IconCache(FreeSecurityApplication.getAppContext());

  /**
   * Set in onDestroy so that the animation-end callback does nothing once the fragment is gone.
   */
  private boolean destroyed;

  public static WifiBoostFragment newInstance() {
    return new WifiBoostFragment();
  }

  @Override protected int getLayoutResId() {
    return R.layout.wifi_boost_fragment;
  }

  @Override protected void initViews(View rootView) {
    // isScanning is true when the boost interval has elapsed.
    if (presenter.isScanning()) {
      presenter.loadData();
      // The counter reads "0" until the list is built.
      mTopTxt.setText(getString(R.string.wifi_speed_network_app, "0"));
    } else {
      openEndPage();
    }
  }

  /**
   * The host activity must implement EndViewCallback, or this cast throws.
   */
  private void openEndPage() {
    ((EndViewCallback) getActivity()).onEndPageClosed();
  }

  @Override public void showApps(List<RunningAppInfo> appList) {
    this.apps = appList;
    // apps stays the full list, while selectedApps becomes its boostable subset.
    this.selectedApps = AppListHelper.filterBoostable(appList);

    if (selectedApps.isEmpty()) {
      // no app to boost, just show end page.
      openEndPage();
    } else {
      // The presenter narrows the list further, keeping only apps that use the network.
      selectedApps = presenter.filterApps(selectedApps);

      List<String> runningPackageNames = AppListHelper.getPackageNames(selectedApps);
      presenter.killProcesses(runningPackageNames, cleaner);
    }
  }

  @Override public void showAppList() {
    setupList();
  }

  @Override public void refreshSelection() {
    presenter.boostProcesses(selectedApps, cleaner);
  }

  @Override public void onListRefreshed() {
    setupList();
  }

  /**
   * Returns early when detached, since getContext would be null. A blank RunningAppInfo is put at
   * position 0 ahead of the real entries.
   */
  public void setupList() {
    if (!isAttachedState()) return;
    selectedApps.add(0, new RunningAppInfo());
    adapter = new BoostListAdapter(getContext(), selectedApps, this, this, cleaner, false);
    mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecycler.setHasFixedSize(true);
    mRecycler.setAdapter(adapter);
    mLoading.setVisibility(View.GONE);
    mBtnWrapper.setVisibility(View.VISIBLE);
    updateSelection();
  }

  /**
   * Counts checked entries. For example, 3 checked apps enable the button and put "3" in the top
   * text, while none disables it and shows "0".
   */
  private void updateSelection() {
    int selectedCount = 0;
    boolean hasSelection = false;
    for (RunningAppInfo app : selectedApps) {
      if (app.isChecked()) {
        selectedCount++;
        hasSelection = true;
      }
    }
    mBtn.setEnabled(hasSelection);
    mTopTxt.setText(getString(R.string.wifi_speed_network_app, selectedCount + ""));
  }

  @Override public void setPresenter(WifiBoostContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSelectionChanged() {
    updateSelection();
  }

  @Override public void onItemClick(RunningAppInfo app) {
    app.setChecked(!app.isChecked());
    updateSelection();
    // The whole adapter is refreshed so that the toggled row redraws.
    adapter.notifyDataSetChanged();
  }

  /**
   * Stops the animation, clears the presenter's subscriptions and cancels pending icon loads.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    destroyed = true;
    if (mBoostingView != null) {
      mBoostingView.stopBoost();
    }
    if (presenter != null) {
      presenter.onPageHidden();
    }
    if (cleaner != null) {
      cleaner.cancel();
    }
  }

  @OnClick(R.id.wifi_boost_btn) public void onClickClean() {
    // save apps.
    presenter.saveApps(apps);

    mBoostingBg.setVisibility(View.VISIBLE);
    mBoostingView.setVisibility(View.VISIBLE);
    ((WifiBoostActivity) getActivity()).setStatusBarColor(R.color.common_wifi_status_bar_color);

    List<RunningAppInfo> toBoosting = collectSelected();
    mBoostingView.startBoost(toBoosting, cleaner, new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        if (destroyed) {
          return;
        }
        // Finish boost.
        presenter.cancelScan();
        openEndPage();
      }
    });
  }

  /**
   * Only checked entries are collected; the blank placeholder at position 0 is included only if it
   * is checked.
   */
  private List<RunningAppInfo> collectSelected() {
    List<RunningAppInfo> rst = new ArrayList<>();
    for (RunningAppInfo app : selectedApps) {
      if (app.isChecked()) {
        rst.add(app);
      }
    }
    return rst;
  }
}
