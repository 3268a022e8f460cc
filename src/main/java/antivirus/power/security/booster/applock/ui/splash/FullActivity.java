/*
 * Shows a full-screen prompt offering to turn on the smart lock setting. initFragments builds a
 * FullPresenter, which hands itself back through setPresenter, and the resume and pause callbacks
 * forward page visibility to it. The open button stores the setting through the presenter, records
 * two analytics events and closes the screen. The close button only closes it.
 */
package antivirus.power.security.booster.applock.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import butterknife.OnClick;

public final class FullActivity extends BaseActivity implements FullContract.View {

    private FullContract.Presenter presenter;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the caller is not an Activity, for example a
     * service or application context, because Android needs it to start an activity from outside a
     * task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FullActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_smart_lock_activity;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void setPresenter(FullContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onPageShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @Override
    protected void initFragments() {
        // The FullPresenter constructor calls setPresenter on this view, so the presenter field is
        // filled here without an assignment. onResume, onPause and clickOpen all dereference it,
        // so it must be set before they run.
        GeneralSettings generalSettings = new GeneralSettingsImpl(this);
        new FullPresenter(generalSettings, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.full_close_img)
    public void clickClose() {
        finish();
    }

    @OnClick(R.id.full_open_btn)
    public void clickOpen() {
        presenter.setSafeLock(true);
        AnalyticsTracker.umeng().trackEvent("splash_smart_lock_guide_click");
        AnalyticsTracker.appsFlyer().trackEvent("开屏引导智能锁屏点击开启");
        finish();
    }
}
