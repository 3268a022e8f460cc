package antivirus.power.security.booster.applock.ui.safemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.notify.manager.NoticeManagerActivity;

import com.quick.android.notifylibrary.data.NotifyStore;

/**
 * The safe messages: the notifications of the chosen apps kept out of the status bar, listed by
 * app. Callers check the password first.
 */
public class SafeMessageManagerActivity extends NoticeManagerActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, SafeMessageManagerActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override protected int getListType() {
    return NotifyStore.TYPE_SECONDARY;
  }

  @Override protected int getTitleRes() {
    return R.string.safe_message_security;
  }

  @Override protected int getEmptyRes() {
    return R.string.safe_message_manager_empty;
  }

  /**
   * The settings page opens this page again as it closes while safe messages are on.
   */
  @Override protected void openSettings() {
    SafeMessageSettingActivity.start(this, false);
    finish();
  }
}
