/*
 * First-run screen for choosing which apps to lock. It lists apps through AppLockerAdapter, shows
 * the selected count on the protect button, and hands every toggle and the confirmation to the
 * ApplockManagerContract presenter. The presenter must be set through setPresenter before the view
 * is created, since onCreateView and the lifecycle methods call it directly. showLockedCount
 * checks the lock permission, then routes the host ApplockManagerActivity to password setup or the
 * manager screen. The user's own selection is kept here so that the list reloads on each resume do
 * not undo it.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.ui.applocker.adapter.AppLockerAdapter;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;
import antivirus.power.security.booster.applock.util.MiuiPermissionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager for default lock apps.
 */

public class ApplockDefaultLockAppFragment
    extends ApplockPermissionFragment
    implements AppLockerAdapter.SelectionListener, ApplockManagerContract.ApplockListView, com.github.backpress.helper.BackInterceptor {

  @BindView(R.id.applock_protect_app_btn) Button mProtectBtn;
  @BindView(R.id.applock_container_recyvew) RecyclerView mRecyclerView;
  @BindView(R.id.applock_common_head_img) ImageView mCommonHeadImg;
  @BindView(R.id.common_loading_center_pgb) CircularProgressView mLoadAppPb;

  private ApplockManagerContract.Presenter presenter;
  private antivirus.power.security.booster.applock.ui.applocker.adapter.AppLockerAdapter adapter;
  /**
   * Number of apps to protect as last reported by the presenter; zero makes the protect button
   * only show a toast.
   */
  private    int           protectedCount;
  /**
   * Set when showLockedCount runs, and cleared once lock access is found granted, either there or
   * in onResume after the user returns.
   */
  private    boolean       needsPermissionCheck;
  /**
   * Prevents stacking a second exit dialog on repeated back presses; reset when the dialog is
   * dismissed.
   */
  private    boolean       exitDialogShowing;
  /**
   * False until the user toggles an app; decides in markSelected whether the presenter's lock
   * flags or selectedPackages win.
   */
  private    boolean       selectionChanged;
  private    List<String>  selectedPackages = new ArrayList<>();

  public static ApplockDefaultLockAppFragment newInstance() {
    return new ApplockDefaultLockAppFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.applock_default_fragment;
  }

  /**
   * The host must be an ApplockManagerActivity, since this method and the routing methods cast to
   * it; the button starts with whatever protectedCount holds.
   */
  @Override
  protected void initViews(View view) {
    ((ApplockManagerActivity) getActivity()).setSettingsFlyVisible(false);
    mCommonHeadImg.setImageResource(R.mipmap.applock_protect_icon);
    mProtectBtn.setText(getString(R.string.applock_default_protect_btn, protectedCount));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);

    adapter = new AppLockerAdapter(getContext(), true);
    adapter.setListener(this);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Marks the list as not loaded each time the view is recreated.
    presenter.setLoaded(false);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @OnClick(R.id.applock_protect_app_btn) public void clickProtectAppBtn() {
    if (protectedCount != 0) {
      presenter.loadSecurities();
    } else {
      Toast.makeText(getContext(), R.string.applock_default_protect_at_least_one, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // System apps are included only while this page is in front; onPause switches them off again.
    presenter.setIncludeSystemApps(true);
    presenter.onPageShown();
    // Coming back with lock access granted after showLockedCount goes straight to password setup.
    if (needsPermissionCheck && MiuiPermissionUtils.isLockEnabled(getContext())) {
      needsPermissionCheck = false;
      ((ApplockManagerActivity) getActivity()).showSettingPassword(false);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.setIncludeSystemApps(false);
    presenter.onPageHidden();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.cancelLoading();
  }

  @Override
  public void setPresenter(ApplockManagerContract.Presenter presenter) {
    this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
  }

  @Override
  public void showAppList(List<Security> items, int protectedCount) {
    this.protectedCount = protectedCount;
    updateProtectButton(protectedCount);
    // Items are marked before they reach the adapter, so rows draw with the right lock state.
    markSelected(items);
    adapter.setItems(items);
  }

  private void markSelected(List<Security> items) {
    for (int i = 0; i < items.size(); i++) {
      Security security = items.get(i);
      // Example: a reload reports A locked and B unlocked with no toggles yet, so selectedPackages
      // becomes [A]; after the user unlocks A and locks B it holds [B], and the next reload
      // rewrites A to unlocked and B to locked.
      if (!selectionChanged) {
        if (security.isLock() && !selectedPackages.contains(security.getPackageName())) {
          selectedPackages.add(security.getPackageName());
        }
      } else {
        security.setLock(selectedPackages.contains(security.getPackageName()));
      }
    }
  }

  @Override
  public void refreshList() {
    mLoadAppPb.setVisibility(View.VISIBLE);
  }

  @Override
  public void onLockRequired() {
  }

  @Override
  public void showLockedCount(int num) {
    needsPermissionCheck = true;
    if (num > 0) {
      // Without lock access, a dialog asks for it, and its click callback calls
      // setAccessRequested(false) on the presenter.
      if (!MiuiPermissionUtils.isLockEnabled(getContext())) {
        // Show alert dialog asking for access
        showPermissionDialog(presenter.isSelectAllChecked(), new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            presenter.setAccessRequested(false);
          }
        });
      } else {
        needsPermissionCheck = false;
        // With no password yet, the user is sent to create one; otherwise the manager screen
        // opens.
        if (TextUtils.isEmpty(presenter.getPassword())) {
          ((ApplockManagerActivity) getActivity()).showSettingPassword(false);
        } else {
          ((ApplockManagerActivity) getActivity()).showManagerFragmentWithAnim(false);
        }
      }
    } else {
      Toast.makeText(getContext(), R.string.applock_default_protect_at_least_one, Toast.LENGTH_SHORT).show();
    }
  }

  private void updateProtectButton(int protectedCount) {
    mLoadAppPb.setVisibility(View.GONE);
    this.protectedCount = protectedCount;
    // A zero count shows 0 on a plain color background instead of the selectable background.
    if (this.protectedCount != 0) {
      mProtectBtn.setBackgroundResource(R.drawable.applock_button_select_selector);
      mProtectBtn.setText(getString(R.string.applock_default_protect_btn, protectedCount));
    } else {
      mProtectBtn.setText(getString(R.string.applock_default_protect_btn, 0));
      mProtectBtn.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_img_normal_color));
    }
  }

  @Override
  public void onSelectionChanged(boolean locked, String packageName) {
    // Recorded before the presenter call, so later reloads keep this choice.
    selectionChanged = true;
    if (locked) {
      selectedPackages.add(packageName);
    } else {
      selectedPackages.remove(packageName);
    }
    presenter.updateAppLockStatus(locked, packageName);
  }

  @Override
  public void showUnlockedCount(int num) {
    updateProtectButton(num);
  }

  @Override
  public void hideProgress() {
    mLoadAppPb.setVisibility(View.GONE);
  }

  @Override
  public boolean onBackPressed() {
    // Back is always consumed. Without a password, an exit dialog offers to wait or leave, and
    // leaving finishes the activity. With a password, back finishes the activity at once.
    if (TextUtils.isEmpty(presenter.getPassword())) {
      if (!exitDialogShowing) {
        exitDialogShowing = true;

        DialogFactory.create(11)
            .setTitle(getString(R.string.applock_exit_dialog_lock_apps))
            .setContent(getString(R.string.applock_exit_dialog_text))
            .setOkText(getString(R.string.applock_exit_dialog_wait))
            .setCancelText(getString(R.string.applock_exit_dialog_leave))
            .setOnCancelListener(new DialogConfig.CancelListener() {
              @Override
              public void onClick(Dialog dialog) {
                getActivity().finish();
              }
            })
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                exitDialogShowing = false;
              }
            })
            .setContext(getActivity());
      }
    } else {
      getActivity().finish();
    }
    return true;
  }


}
