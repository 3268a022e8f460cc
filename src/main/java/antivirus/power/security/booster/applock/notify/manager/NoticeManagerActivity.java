package antivirus.power.security.booster.applock.notify.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;

import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.data.model.AppNotification;
import com.quick.android.notifylibrary.data.model.NotificationMessage;
import com.quick.android.notifylibrary.service.NotifyService;

import java.util.ArrayList;

/**
 * The notifications the notification manager took from the status bar, listed by app, the app
 * with the newest first. One message, one app or all of them can be cleared.
 */
public class NoticeManagerActivity extends BaseActivity implements NotifyAppAdapter.OnDeleteListener {
    private NotifyStore store;
    private NotifyAppAdapter adapter;
    private TextView emptyView;

    public static void start(Context context) {
        Intent intent = new Intent(context, NoticeManagerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The store's list this page shows. */
    protected int getListType() {
        return NotifyStore.TYPE_PRIMARY;
    }

    protected int getTitleRes() {
        return R.string.notice_manager_title;
    }

    protected int getEmptyRes() {
        return R.string.notice_manager_empty;
    }

    /** The settings of the list: its switch and its apps. */
    protected void openSettings() {
        NoticeSettingActivity.start(this, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notify_manager_activity;
    }

    @Override
    protected void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        toolbar.setTitle(getString(getTitleRes()));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initFragments() {
        store = NotifyStore.getInstance(this);
        emptyView = (TextView) findViewById(R.id.notify_manager_empty_tv);
        emptyView.setText(getEmptyRes());
        RecyclerView list = (RecyclerView) findViewById(R.id.notify_manager_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotifyAppAdapter(this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        findViewById(R.id.notify_manager_clear_btn).setOnClickListener(v -> clearAll());
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setMessages(store.getAppNotifications(getListType()));
        updateEmptyView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notify_manager_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.notify_manager_setting_menu) {
            openSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMessageRemoved(NotificationMessage message) {
        store.deleteMessage(message.getId());
        refreshBars();
    }

    @Override
    public void onAppRemoved(AppNotification app) {
        store.deleteMessages(getListType(), app.getPackageName());
        refreshBars();
        updateEmptyView();
    }

    private void clearAll() {
        store.clearMessages(getListType());
        refreshBars();
        adapter.setMessages(new ArrayList<AppNotification>());
        updateEmptyView();
    }

    /** The notification bars are drawn by the listener service, in its own process. */
    private void refreshBars() {
        sendBroadcast(new Intent(NotifyService.ACTION_REFRESH).setPackage(getPackageName()));
    }

    private void updateEmptyView() {
        emptyView.setVisibility(adapter.getAppCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
