/*
 * Hosts the message protection settings screen, with a permission prompt and an app list in two
 * frames of which one is visible at a time. It creates one notification helper and shares it with
 * both presenters. On each resume it shows the app list when protection is on and the prompt
 * otherwise. The menu item starts a lock flow that depends on whether a password exists, whether
 * the lock is on, and whether it was already on at the last resume. Finishing goes on to the
 * manager screen while protection is on.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.ObservingActivity;
import antivirus.power.security.booster.applock.data.search.SearchOffset;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingActivity;
import antivirus.power.security.booster.applock.util.ConfigAccessor;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.FragmentUtils;
import antivirus.power.security.booster.applock.util.ToastUtils;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.quick.android.notifylibrary.controller.NotifyControllerImpl;

import butterknife.BindView;

/**
 * 信息安全--二级页面
 */
public class SafeMessageSettingActivity extends ObservingActivity {
  @BindView(R.id.notify_permission_layout)
  FrameLayout mPermissionLayout;
  @BindView(R.id.notify_app_layout)
  FrameLayout mAppLayout;
  @BindView(R.id.common_toolbar)
  Toolbar mToolbar;
  private NotificationHelper mNotifyManager;
  private SafeMessageTipPresenter mPermissionPresenter;
  private SafeMessageAppPresenterImpl mAppPresenter;
  /**
   * Read from the intent in initFragments. In full-screen mode the toolbar stays hidden until the
   * app list is shown.
   */
  private boolean mIsFullScreen;
  /**
   * Lock state captured at resume, which the menu compares with the current state. For example,
   * after the menu dialog turns the lock on, the next tap without a new resume leads to password
   * verification.
   */
  private boolean mIsLockEnabled;
  private MenuItem mMenuItem;


  public static void start(Context context, boolean isFullScreen) {
    Intent intent = new Intent(context, SafeMessageSettingActivity.class);
    // Starting from a non-activity context needs the new task flag.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_IS_FULLSCREEN", isFullScreen);
    context.startActivity(intent);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initFragments() {
    super.initFragments();
    Intent intent = getIntent();
    if (intent != null) {
      // When the extra is absent, the normal layout is used.
      mIsFullScreen = intent.getBooleanExtra("EXTRA_IS_FULLSCREEN", false);
      if (mIsFullScreen) {
        mToolbar.setVisibility(View.GONE);
      }
    }
    // Created before either fragment is added, since both presenters receive it.
    mNotifyManager = new NotifyControllerImpl(this);
    addAppFragment();
    addPermissionFragment();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mIsLockEnabled = dataSource.isLockSafeMessage();
    // Picks the visible frame on every resume, showing the app list whenever protection is on.
    setAppPageVisible(mNotifyManager.isSafeMessageEnabled());

  }

  @Override
  protected void initToolbar() {
    if (mToolbar != null) {
      mToolbar.setTitle(getString(R.string.safe_message_security));
      setSupportActionBar(mToolbar);
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  private void addPermissionFragment() {
    SafeMessagePermissionFragment permissionFragment = (SafeMessagePermissionFragment) getSupportFragmentManager()
        .findFragmentById(
            R.id.notify_permission_layout);
    // Reuses a fragment the manager already holds in this frame, so a recreated activity adds no
    // second copy; a new presenter is built either way.
    if (null == permissionFragment) {
      permissionFragment = SafeMessagePermissionFragment.newInstance(mIsFullScreen);
      FragmentUtils.addFragment(getSupportFragmentManager(), permissionFragment,
          R.id.notify_permission_layout);
    }
    mPermissionPresenter =
        new SafeMessageTipPresenter(mNotifyManager, permissionFragment,
            ConfigAccessor.getConfig());
  }

  private void addAppFragment() {
    SafeMessageAppFragment appFragment = (SafeMessageAppFragment) getSupportFragmentManager()
        .findFragmentById(
            R.id.notify_app_layout);

    if (null == appFragment) {
      appFragment = SafeMessageAppFragment.newInstance();
      FragmentUtils.addFragment(getSupportFragmentManager(), appFragment,
          R.id.notify_app_layout);
    }

    // Its constructor passes itself to the fragment through setPresenter.
    mAppPresenter =
        new SafeMessageAppPresenterImpl(mNotifyManager, appFragment,
            ConfigAccessor.getConfig());
  }

  public void setAppPageVisible(boolean visible) {
    if (visible) {
      mAppLayout.setVisibility(View.VISIBLE);
      mPermissionLayout.setVisibility(View.GONE);
      mNotifyManager.setSafeMessageEnabled(true);//当开启应用列表时就把开关设为ture
      setMenuItemVisible(true);
      // In full-screen mode the toolbar hidden in initFragments comes back with the list.
      if (mIsFullScreen) {
        mToolbar.setVisibility(View.VISIBLE);
      }
    } else {
      // Hiding the list leaves the switch and the menu item unchanged.
      mAppLayout.setVisibility(View.GONE);
      mPermissionLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 刷新信息安全应用列表的选择应用
   */
  public void refreshAppList() {
    mAppPresenter.updateView();
  }

  public void setMenuItemVisible(boolean visible) {
    // The item is null until onCreateOptionsMenu has run, so earlier calls do nothing and that
    // method then applies the current state itself.
    if (mMenuItem != null) {
      mMenuItem.setVisible(visible);
    }
  }

  public void postSafeMessageEvent() {
    EventBus.getInstance()
        .post(
            new SearchOffset()
                .setOffset(10));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.safe_message_more_menu, menu);
    mMenuItem = menu.findItem(R.id.safe_message_menu);
    setMenuItemVisible(mNotifyManager.isSafeMessageEnabled());
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int menuId = item.getItemId();
    if (menuId == R.id.safe_message_menu) {//设置
      // The cases run in order. With no password, the dialog leads to setting one. With a password
      // but the lock off, the dialog turns the lock on. With the lock on now but off at the last
      // resume, the user verifies the password. Otherwise the lock settings open.
      if (TextUtils.isEmpty(dataSource.getMemoAnswer())) {//没有设置密码
        DialogUtil.showDialog(this, R.layout.notify_setting_activity, R.string.safe_message_lock,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ApplockManagerActivity.start(SafeMessageSettingActivity.this, 5);
              }
            });
      } else if (!dataSource.isLockSafeMessage()) {//密码设置为无效
        DialogUtil.showDialog(this, R.layout.notify_setting_activity, R.string.safe_message_lock,
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dataSource.setLockSafeMessage(true);
                ToastUtils.showToast(getString(R.string.browse_create_shortcut_successed));
              }
            });
      } else if (!mIsLockEnabled) {//密码有效需要验证
        SafeMessageSettingVerifyPasswordActivity
            .startVerifyPassword(SafeMessageSettingActivity.this, 5);
      } else {
        ApplockSettingActivity.start(this, 4);
      }
    }
    // Every item, the protection item included, is also passed to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override public void finish() {
    super.finish();
    // This check runs after super.finish(), so the manager screen opens as this one closes,
    // whatever triggered the finish.
    if(mNotifyManager.isSafeMessageEnabled()){
      SafeMessageManagerActivity.start(this);
    }
  }

  @Override public void initDataStore() {
    // Passes the inherited stateFlag, which onRefreshRequested sets.
    SafeMessageVerifyPasswordActivity
        .startVerifyPassword(SafeMessageSettingActivity.this, stateFlag, false);
  }

  /**
   * Verification is needed only with a non-empty password and the lock on. With screen-off relock
   * on, an unlock since then also clears the need. For example, lock on with screen-off relock and
   * an unlock gives false, and lock on without screen-off relock gives true.
   */
  @Override public void onUnlockRequested() {
    boolean lockEnabled = dataSource.isLockSafeMessage();
    if (lockEnabled && dataSource.isLockSafeMessageScreenOff()) {
      needVerifyPassword = !dataSource.isUnlockSafeMessage();
    } else {
      needVerifyPassword = lockEnabled;
    }
    needVerifyPassword = !TextUtils.isEmpty(dataSource.getMemoAnswer()) && needVerifyPassword;
  }

  @Override
  public void onRefreshRequested() {
    stateFlag = 4;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.notify_setting_activity;
  }
}
