package antivirus.power.security.booster.applock.ui.safemessage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;

import com.quick.android.notifylibrary.controller.model.NotifyAppInfo;

import java.util.List;

/**
 * The app page of SafeMessageSettingActivity: the safe-message switch and the apps whose messages
 * are kept out of sight. The host sets the presenter before the fragment resumes.
 */
public class SafeMessageAppFragment extends BaseFragment
    implements SafeMessageAppContract.SafeMessageAppView, CompoundButton.OnCheckedChangeListener {
  private SafeMessageAppContract.SafeMessageAppPresenter mPresenter;
  private SwitchCompat mSwitch;
  private TextView mEmptyTv;
  private ProgressBar mLoading;
  private final NoticeSettingActivity.AppAdapter mAdapter = new NoticeSettingActivity.AppAdapter();

  public static SafeMessageAppFragment newInstance() {
    return new SafeMessageAppFragment();
  }

  @Override public void setPresenter(SafeMessageAppContract.SafeMessageAppPresenter presenter) {
    mPresenter = presenter;
    mAdapter.setPresenter(presenter);
  }

  @Override protected int getLayoutResId() {
    return R.layout.safe_message_app_fragment;
  }

  @Override protected void initViews(View root) {
    mSwitch = (SwitchCompat) root.findViewById(R.id.safe_message_app_switch);
    mEmptyTv = (TextView) root.findViewById(R.id.safe_message_app_empty_tv);
    mLoading = (ProgressBar) root.findViewById(R.id.safe_message_app_loading);
    RecyclerView appList = (RecyclerView) root.findViewById(R.id.safe_message_app_list);
    appList.setLayoutManager(new LinearLayoutManager(getContext()));
    appList.setAdapter(mAdapter);
    mSwitch.setOnCheckedChangeListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    mPresenter.onPageShown();
  }

  @Override public void onPause() {
    super.onPause();
    mPresenter.onPageHidden();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    mPresenter.setSafeMessageEnabled(isChecked);
    SafeMessageSettingActivity host = (SafeMessageSettingActivity) getActivity();
    host.refreshAppList();
    host.setMenuItemVisible(isChecked);
  }

  @Override public void setSwitchChecked(boolean checked) {
    // Set without the listener, so showing the stored state never acts on it.
    mSwitch.setOnCheckedChangeListener(null);
    mSwitch.setChecked(checked);
    mSwitch.setOnCheckedChangeListener(this);
  }

  @Override public void showSelectedApps(List<NotifyAppInfo> appInfos) {
    mAdapter.setSelectedApps(appInfos);
    showEmptyView(mAdapter.getItemCount() == 0);
  }

  @Override public void showUnselectedApps(List<NotifyAppInfo> appInfos) {
    mAdapter.setUnselectedApps(appInfos);
    showEmptyView(mAdapter.getItemCount() == 0);
  }

  @Override public void showEmptyView(boolean isEmpty) {
    mEmptyTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
  }

  @Override public void setListEnabled(boolean enabled) {
    mAdapter.setEnabled(enabled);
  }

  @Override public void setLoading(boolean isLoading) {
    mLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }
}
