/*
 * Runs the app lock's password check screen on top of a shared base activity. It fills in the
 * hooks the base class declares: the page to open next, the header for the password fragment, and
 * the colors to use after a failed attempt. It also offers two static start helpers that put the
 * verify type and a start-activity flag into the Intent extras.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseVerifyPasswordActivity;
import antivirus.power.security.booster.applock.data.search.SearchDisplayOptions;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.util.bus.EventBus;

public class AppLockVerifyPasswordActivity extends BaseVerifyPasswordActivity {
    @Override
    public void openNextPage() {
        ApplockManagerActivity.start(this, 0);
    }

    @Override
    public void initDataStore() {

    }

    @Override
    public void onPasswordSetup() {
        passwordFragment.setHeader(R.color.common_primary_color,
                R.mipmap.icon_security,
                R.string.app_name);
    }

    @Override
    public void onVerifyFailed() {
        // The layout background and the status bar get the same color, so they match after a
        // failed attempt.
        mLayout.setBackgroundResource(R.color.common_primary_color);
        setStatusBarColor(R.color.common_primary_color);
    }

    public static void start(Context context, int verifyType) {
        Intent intent = new Intent(context, AppLockVerifyPasswordActivity.class);
        // A context that is not an Activity, such as an application or service context, has no
        // task to join. Android requires FLAG_ACTIVITY_NEW_TASK in that case, and startActivity
        // throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", verifyType);
        // This overload always passes true. Use the three-argument overload to pass false.
        intent.putExtra("EXTRA_IS_START_ACTIVITY", true);
        context.startActivity(intent);
    }

    public static void start(Context context, int verifyType, boolean isStartActivity) {
        Intent intent = new Intent(context, AppLockVerifyPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", verifyType);
        intent.putExtra("EXTRA_IS_START_ACTIVITY", isStartActivity);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // This hook creates no presenter. It only posts a search display option with hot words
        // turned on to the app-wide event bus.
        EventBus.getInstance().post(new SearchDisplayOptions().setShowHotWords(true));
    }
}
