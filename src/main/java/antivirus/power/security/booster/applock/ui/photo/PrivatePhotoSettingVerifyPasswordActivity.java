package antivirus.power.security.booster.applock.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingActivity;
import antivirus.power.security.booster.applock.util.bus.EventBus;

/**
 * Checks the password in front of the app-lock settings opened from the vault; the stored lock
 * state is left as it is.
 */
public class PrivatePhotoSettingVerifyPasswordActivity extends BaseVerifyPasswordActivity {

    public static void startVerifyWithExtra(Context context, int type, boolean startActivity) {
        Intent intent = new Intent(context, PrivatePhotoSettingVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", startActivity);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        EventBus.getInstance().post(new SearchDisplayOptions().setShowHotWords(false));
    }

    @Override
    public void initDataStore() {
    }

    @Override
    public void onPasswordSetup() {
        passwordFragment.setHeader(R.color.applock_input_password_private_photo_bg, R.drawable.private_photo_lock_icon, R.string.private_photo_title);
    }

    @Override
    public void onVerifyFailed() {
        mLayout.setBackgroundResource(R.color.applock_input_password_private_photo_bg);
        setStatusBarColor(R.color.applock_input_password_private_photo_bg);
    }

    @Override
    public void openNextPage() {
        ApplockSettingActivity.start(this, 2);
    }
}
