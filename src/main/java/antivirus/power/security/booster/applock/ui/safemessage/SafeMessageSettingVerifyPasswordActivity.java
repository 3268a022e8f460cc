/*
 * Password screen opened from the settings page menu, whose next page is the lock settings. It
 * customizes the shared verify-password base with the message-protection header and background
 * colour. On data store setup it writes nothing, and when its presenter starts it posts a display
 * option with hot words hidden. The two starters differ only in the start-activity extra, which
 * the two-argument form always sets to true.
 */
package antivirus.power.security.booster.applock.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingActivity;
import antivirus.power.security.booster.applock.util.bus.EventBus;

/**
 * 信息安全--设置或验证密码
 */
public class SafeMessageSettingVerifyPasswordActivity extends BaseVerifyPasswordActivity {
  public static void startVerifyPassword(Context context, int type) {
    Intent intent = new Intent(context, SafeMessageSettingVerifyPasswordActivity.class);
    // The new task flag is added when started from outside an activity.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_TYPE", type);
    intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
    context.startActivity(intent);
  }

  public static void startVerifyPassword(Context context, int type, boolean startActivity) {
    Intent intent = new Intent(context, SafeMessageSettingVerifyPasswordActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("EXTRA_TYPE", type);
    intent.putExtra("EXTRA_IS_START_ACTIVITY", startActivity);
    context.startActivity(intent);
  }

  @Override public void initPresenter() {
    EventBus.getInstance().post(new SearchDisplayOptions().setShowHotWords(false));
  }

  /**
   * Left empty, so this screen stores nothing on this hook, unlike the other verify screen.
   */
  @Override public void initDataStore() {
  }

  @Override public void onPasswordSetup() {
    passwordFragment.setHeader(R.color.applock_input_password_safe_message_bg, R.mipmap.safe_message_lock_icon, R.string.safe_message_security);
  }

  /**
   * On failure, the background and status bar take the same colour as the header.
   */
  @Override public void onVerifyFailed() {
    mLayout.setBackgroundResource(R.color.applock_input_password_safe_message_bg);
    setStatusBarColor(R.color.applock_input_password_safe_message_bg);
  }

  @Override public void openNextPage() {
    ApplockSettingActivity.start(this, 4);
  }
}
