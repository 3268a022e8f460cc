package antivirus.power.security.booster.applock.notify.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageAppContract;
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageAppPresenterImpl;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.PackageHelper;

import com.quick.android.notifylibrary.NotifyHelper;
import com.quick.android.notifylibrary.controller.model.NotifyAppInfo;
import com.quick.android.notifylibrary.manager.NotifyStatusManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Notification manager settings: the notification-manager switch and the apps whose notifications
 * it gathers. The switch and the choice are kept by {@link NotifyStatusManager}; the page is driven
 * by the same app-list presenter as the safe-message settings. Turning the switch on needs
 * notification-listener access; without it the system page is opened with a tip.
 */
public class NoticeSettingActivity extends BaseActivity
        implements SafeMessageAppContract.SafeMessageAppView, CompoundButton.OnCheckedChangeListener {

    private static final String EXTRA_IS_GUIDE = "EXTRA_IS_GUIDE";
    private static final int REQUEST_NOTIFY_PERMISSION = 33;

    private Toolbar mToolbar;
    private SwitchCompat mSwitch;
    private TextView mEmptyTv;
    private ProgressBar mLoading;
    private AppAdapter mAdapter;
    private SafeMessageAppContract.SafeMessageAppPresenter mPresenter;
    private SafeMessageAppPresenterImpl mAppPresenter;
    /**
     * Opened as the start screen's daily guide: the page closes once the manager is on.
     */
    private boolean mIsGuide;

    public static void start(Context context, boolean isGuide) {
        Intent intent = new Intent(context, NoticeSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_IS_GUIDE, isGuide);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notice_setting_activity;
    }

    @Override
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        mToolbar.setTitle(getString(R.string.item_notification));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initFragments() {
        mIsGuide = getIntent().getBooleanExtra(EXTRA_IS_GUIDE, false);
        mSwitch = (SwitchCompat) findViewById(R.id.notice_setting_switch);
        mEmptyTv = (TextView) findViewById(R.id.notice_setting_empty_tv);
        mLoading = (ProgressBar) findViewById(R.id.notice_setting_loading);
        RecyclerView appList = (RecyclerView) findViewById(R.id.notice_setting_app_list);
        appList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppAdapter();
        appList.setAdapter(mAdapter);
        mSwitch.setOnCheckedChangeListener(this);
        // Its constructor hands itself to this page through setPresenter.
        mAppPresenter = new SafeMessageAppPresenterImpl(new NotifyStatusManager(this), this,
                ConfigAccessor.getConfig());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onPageShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPageHidden();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the system page: the switch goes on only if access was granted there.
        if (requestCode == REQUEST_NOTIFY_PERMISSION && NotifyHelper.isNotificationListenerEnabled(this)) {
            setManagerEnabled(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !NotifyHelper.isNotificationListenerEnabled(this)) {
            setSwitchChecked(false);
            NotifyHelper.requestNotifyPermission(this, REQUEST_NOTIFY_PERMISSION);
            NotifyTipManager.getInstance(this).showTip();
            return;
        }
        setManagerEnabled(isChecked);
    }

    private void setManagerEnabled(boolean enabled) {
        mPresenter.setSafeMessageEnabled(enabled);
        mAppPresenter.updateView();
        if (enabled && mIsGuide) {
            finish();
        }
    }

    @Override
    public void setPresenter(SafeMessageAppContract.SafeMessageAppPresenter value) {
        mPresenter = value;
        mAdapter.setPresenter(value);
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        // Set without the listener, so showing the stored state never acts on it.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(checked);
        mSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void showSelectedApps(List<NotifyAppInfo> appInfos) {
        mAdapter.setSelectedApps(appInfos);
        showEmptyView(mAdapter.getItemCount() == 0);
    }

    @Override
    public void showUnselectedApps(List<NotifyAppInfo> appInfos) {
        mAdapter.setUnselectedApps(appInfos);
        showEmptyView(mAdapter.getItemCount() == 0);
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        mEmptyTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListEnabled(boolean enabled) {
        mAdapter.setEnabled(enabled);
    }

    @Override
    public void setLoading(boolean isLoading) {
        mLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The chosen apps first, then the others; a tap on an enabled row chooses or drops the app.
     * The safe-message settings page lists its apps with it too.
     */
    public static class AppAdapter extends RecyclerView.Adapter<AppHolder> {

        private SafeMessageAppContract.SafeMessageAppPresenter mPresenter;
        private List<NotifyAppInfo> selectedApps = new ArrayList<>();
        private List<NotifyAppInfo> unselectedApps = new ArrayList<>();
        private final Set<String> chosen = new HashSet<>();
        private boolean enabled = true;

        public void setSelectedApps(List<NotifyAppInfo> apps) {
            selectedApps = new ArrayList<>(apps);
            for (NotifyAppInfo app : apps) {
                chosen.add(app.getPackageName());
            }
            notifyDataSetChanged();
        }

        public void setUnselectedApps(List<NotifyAppInfo> apps) {
            unselectedApps = new ArrayList<>(apps);
            for (NotifyAppInfo app : apps) {
                chosen.remove(app.getPackageName());
            }
            notifyDataSetChanged();
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            notifyDataSetChanged();
        }

        public void setPresenter(SafeMessageAppContract.SafeMessageAppPresenter presenter) {
            mPresenter = presenter;
        }

        NotifyAppInfo getItem(int position) {
            return position < selectedApps.size() ? selectedApps.get(position)
                    : unselectedApps.get(position - selectedApps.size());
        }

        @Override
        public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notice_setting_app_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final AppHolder holder, int position) {
            final String packageName = getItem(position).getPackageName();
            holder.iconImg.setImageDrawable(PackageHelper.getAppIcon(packageName));
            holder.nameTv.setText(PackageHelper.getAppLabel(packageName));
            holder.checkBox.setChecked(chosen.contains(packageName));
            holder.checkBox.setEnabled(enabled);
            holder.itemView.setEnabled(enabled);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

        @Override
        public int getItemCount() {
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
