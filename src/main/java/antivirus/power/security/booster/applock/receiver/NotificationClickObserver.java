package antivirus.power.security.booster.applock.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.model.KeyValue;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.MainScanActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.wifi.boost.WifiBoostActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiConnectionActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * Opens the screen a tapped notification names: the notifications' content intents are
 * AppActionNotifier broadcasts, which it hands on as KeyValue(action, data).
 */
public class NotificationClickObserver implements Observer {

    private final Context context;

    public NotificationClickObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void update(Observable observable, Object data) {
        KeyValue click = (KeyValue) data;
        String action = click.getKey();
        if (action.equals(AppActionNotifier.messageManagerClickIntent().getAction())) {
            NoticeSettingActivity.start(context, false);
        } else if (action.equals(AppActionNotifier.openAppLockClickIntent().getAction())) {
            // as the Tools tab's app lock: the manager only while no password is set
            if (TextUtils.isEmpty(new LockSettingsStore(context).getMemoAnswer())) {
                ApplockManagerActivity.start(context, 0);
            } else {
                AppLockVerifyPasswordActivity.start(context, 0);
            }
        } else if (action.equals(AppActionNotifier.openScanClickIntent().getAction())
                || action.equals(AppActionNotifier.virusUpdateScanIntent().getAction())
                || action.equals(AppActionNotifier.virusDangerScanIntent(null).getAction())) {
            MainScanActivity.start(context);
        } else if (action.equals(AppActionNotifier.virusSafeScanIntent(null).getAction())) {
            // "Open": the app found safe.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(click.getValue());
            if (launch != null) {
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (action.equals(AppActionNotifier.memoryOverEightyClickIntent().getAction())
                || action.equals(AppActionNotifier.runningAppMemoryClickIntent().getAction())) {
            BoostActivity.start(context);
        } else if (action.equals(AppActionNotifier.wifiAutoSendIntent().getAction())) {
            WifiConnectionActivity.start(context);
        } else if (action.equals(AppActionNotifier.cpuCoolerIntent().getAction())
                || action.equals(AppActionNotifier.cpuAppMoreIntent().getAction())) {
            CpuActivity.start(context);
        } else if (action.equals(AppActionNotifier.batteryLowIntent().getAction())
                || action.equals(AppActionNotifier.batteryIssuesIntent().getAction())) {
            BatteryActivity.launch(context);
        } else if (action.equals(AppActionNotifier.wifiBoostIntent().getAction())) {
            WifiBoostActivity.start(context);
        } else if (action.equals(AppActionNotifier.junkCleanIntent().getAction())) {
            CleanUpActivity.start(context);
        }
    }
}
