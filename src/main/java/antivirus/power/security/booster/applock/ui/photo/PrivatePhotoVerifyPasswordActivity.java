package antivirus.power.security.booster.applock.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.util.bus.EventBus;

/**
 * Sets or checks the password in front of the private photo vault; its forward step opens the
 * gallery.
 */
public class PrivatePhotoVerifyPasswordActivity extends BaseVerifyPasswordActivity {

    /**
     * The two-argument form always sets EXTRA_IS_START_ACTIVITY to true.
     */
    public static void start(Context context, int type) {
        startVerifyWithExtra(context, type, true);
    }

    public static void startVerifyWithExtra(Context context, int type, boolean startActivity) {
        Intent intent = new Intent(context, PrivatePhotoVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", startActivity);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        EventBus.getInstance().post(new SearchDisplayOptions().setShowHotWords(true));
    }

    @Override
    public void initDataStore() {
        // Runs after a match: turns the vault lock on and, with screen-off relock, keeps the vault
        // unlocked until the screen turns off (ScreenStateNotifier clears the flag).
        passwordStore.setLockPrivatePhoto(true);
        passwordStore.setUnlockPrivatePhoto(passwordStore.isLockPrivatePhotoScreenOff());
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
        PrivateGalleryActivity.start(this);
    }
}
