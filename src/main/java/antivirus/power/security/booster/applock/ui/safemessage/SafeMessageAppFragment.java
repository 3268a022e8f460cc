package antivirus.power.security.booster.applock.ui.safemessage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.util.PackageHelper;

import com.quick.android.notifylibrary.controller.model.NotifyAppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
  private final AppAdapter mAdapter = new AppAdapter();

  public static SafeMessageAppFragment newInstance() {
    return new SafeMessageAppFragment();
  }

  @Override public void setPresenter(SafeMessageAppContract.SafeMessageAppPresenter presenter) {
    mPresenter = presenter;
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

  /**
   * The chosen apps first, then the others; a tap on an enabled row chooses or drops the app.
   */
  class AppAdapter extends RecyclerView.Adapter<AppHolder> {
    private List<NotifyAppInfo> selectedApps = new ArrayList<>();
    private List<NotifyAppInfo> unselectedApps = new ArrayList<>();
    private final Set<String> chosen = new HashSet<>();
    private boolean enabled = true;

    void setSelectedApps(List<NotifyAppInfo> apps) {
      selectedApps = new ArrayList<>(apps);
      for (NotifyAppInfo app : apps) {
        chosen.add(app.getPackageName());
      }
      notifyDataSetChanged();
    }

    void setUnselectedApps(List<NotifyAppInfo> apps) {
      unselectedApps = new ArrayList<>(apps);
      for (NotifyAppInfo app : apps) {
        chosen.remove(app.getPackageName());
      }
      notifyDataSetChanged();
    }

    void setEnabled(boolean enabled) {
      this.enabled = enabled;
      notifyDataSetChanged();
    }

    NotifyAppInfo getItem(int position) {
      return position < selectedApps.size() ? selectedApps.get(position)
          : unselectedApps.get(position - selectedApps.size());
    }

    @Override public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new AppHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.notice_setting_app_item, parent, false));
    }

    @Override public void onBindViewHolder(final AppHolder holder, int position) {
      final String packageName = getItem(position).getPackageName();
      holder.iconImg.setImageDrawable(PackageHelper.getAppIcon(packageName));
      holder.nameTv.setText(PackageHelper.getAppLabel(packageName));
      holder.checkBox.setChecked(chosen.contains(packageName));
      holder.checkBox.setEnabled(enabled);
      holder.itemView.setEnabled(enabled);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (!enabled) {
            return;
          }
          if (chosen.remove(packageName)) {
            mPresenter.removePackage(packageName);
          } else {
            chosen.add(packageName);
            mPresenter.addPackage(packageName);
          }
          notifyItemChanged(holder.getAdapterPosition());
        }
      });
    }

    @Override public int getItemCount() {
      return selectedApps.size() + unselectedApps.size();
    }
  }

  static class AppHolder extends RecyclerView.ViewHolder {
    final ImageView iconImg;
    final TextView nameTv;
    final CheckBox checkBox;

    AppHolder(View itemView) {
      super(itemView);
      iconImg = (ImageView) itemView.findViewById(R.id.notice_setting_app_icon_img);
      nameTv = (TextView) itemView.findViewById(R.id.notice_setting_app_name_tv);
      checkBox = (CheckBox) itemView.findViewById(R.id.notice_setting_app_check);
    }
  }
}
