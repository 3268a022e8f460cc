/*
 * Password screen that guards the message protection pages. On its data store hook it turns the
 * lock on and records an unlock only when screen-off relock is set. Its next page is the manager
 * screen when notification listener access is granted and protection is on, and the settings
 * screen otherwise. It shares header and failure colours with the settings verify screen but posts
 * hot words shown. A notification helper is created in initFragments and read in openNextPage.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import com.quick.android.notifylibrary.NotifyHelper;
import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.quick.android.notifylibrary.controller.NotifyControllerImpl;

/**
 * 信息安全--设置或验证密码
 */
public class SafeMessageVerifyPasswordActivity extends BaseVerifyPasswordActivity {
  private NotificationHelper mNotifyManager;
	/**
	 * This is the three-argument form with the start-activity extra fixed to true.
	 */
	public static void startVerifyPassword(Context context, int type) {
		Intent intent = new Intent(context, SafeMessageVerifyPasswordActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("EXTRA_TYPE", type);
		intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
		context.startActivity(intent);
	}

	public static void startVerifyPassword(Context context, int type, boolean startActivity) {
		Intent intent = new Intent(context, SafeMessageVerifyPasswordActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("EXTRA_TYPE", type);
		intent.putExtra("EXTRA_IS_START_ACTIVITY", startActivity);
		context.startActivity(intent);
	}

  @Override protected void initFragments() {
    super.initFragments();
    // Created after super.initFragments(); openNextPage reads it, so it must exist before that
    // call.
    mNotifyManager = new NotifyControllerImpl(this);
  }

  @Override public void initPresenter() {
    EventBus.getInstance().post(new SearchDisplayOptions().setShowHotWords(true));
	}

	@Override public void initDataStore() {
		// Runs after a match: turns the lock on and, with screen-off relock, keeps messages
		// unlocked until the screen turns off (ScreenStateNotifier clears the flag).
		passwordStore.setLockSafeMessage(true);
		passwordStore.setUnlockSafeMessage(passwordStore.isLockSafeMessageScreenOff());
	}

	@Override public void onPasswordSetup() {
		passwordFragment.setHeader(R.color.applock_input_password_safe_message_bg, R.mipmap.safe_message_lock_icon, R.string.safe_message_security);
	}

	@Override public void onVerifyFailed() {
		mLayout.setBackgroundResource(R.color.applock_input_password_safe_message_bg);
		setStatusBarColor(R.color.applock_input_password_safe_message_bg);
	}

	@Override public void openNextPage() {
    // Both checks must pass: system listener access and the helper's protection switch. If either
    // fails, the settings screen opens in the normal, non-full-screen layout.
    if(NotifyHelper.isNotificationListenerEnabled(this)&&mNotifyManager.isSafeMessageEnabled()){
      SafeMessageManagerActivity.start(this);
    }else {
      SafeMessageSettingActivity.start(this,false);
    }
	}
}
