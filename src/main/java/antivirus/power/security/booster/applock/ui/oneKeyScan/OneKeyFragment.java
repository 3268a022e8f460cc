/*
 * Shows the one-key scan: a prepare animation, then a circular progress and three stages for
 * virus, privacy and junk. Each stage has a blinking icon that is rotated to its result text when
 * the stage ends. The presenter drives the screen through the OneKeyView callbacks. The screen
 * reads back scan status, safety and risk counts from the presenter to choose a safe, risk or
 * danger color set for the text, the root background and the status bar. Progress is animated with
 * a ValueAnimator whose values are fed to presenter.setProgress. setPresenter must run before
 * onResume and initViews, since both call the presenter.
 */
package antivirus.power.security.booster.applock.ui.oneKeyScan;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.endpage.EndViewCallback;
import antivirus.power.security.booster.applock.util.ShortcutHelper;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.dialog.DialogBuilder;
import antivirus.power.security.booster.applock.util.dialog.DialogConfig;
import antivirus.power.security.booster.applock.util.dialog.DialogFactory;
import antivirus.power.security.booster.applock.widget.scanpreanim.ScanPrepareLayout;
import antivirus.power.security.booster.applock.widget.views.CircularProgress;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class OneKeyFragment extends BaseFragment implements OneKeyScanContract.OneKeyView, ScanPrepareLayout.OnAnimStatusListener, com.github.backpress.helper.BackInterceptor {
    @BindView(R.id.scan_status_bottom_layout)
    PercentRelativeLayout mScanStatusBottom;
    @BindView(R.id.pre_scan_layout)
    ScanPrepareLayout mScanPrepareLayout;
    @BindView(R.id.progress_scan_layout)
    RelativeLayout mProgressScanLayout;
    @BindView(R.id.circularProgressbar)
    CircularProgress mCircularProgress;
    @BindView(R.id.common_scan_progress_tv)
    TextView mProgressNumTv;
    @BindView(R.id.common_scan_progress_percent_tv)
    TextView mPercentTv;
    @BindView(R.id.img_scan_virus)
    ImageView mScanVirus;
    @BindView(R.id.img_scan_private)
    ImageView mScanPrivate;
    @BindView(R.id.img_scan_junk)
    ImageView mScanJunk;
    @BindView(R.id.tv_scan_virus_info)
    TextView mScanVirusInfo;
    @BindView(R.id.tv_scan_virus)
    TextView mScanVirusTv;
    @BindView(R.id.tv_scan_private_info)
    TextView mScanPrivateInfo;
    @BindView(R.id.tv_text_scaning_status)
    TextView mScaningStatus;
    @BindView(R.id.tv_text_scaning_pkg_txt)
    TextView mScaningPkgTxt;
    @BindView(R.id.tv_scan_junk_info)
    TextView mScanJunkInfo;
    @BindView(R.id.one_key_scan_root_rl)
    RelativeLayout mLayoutRootView;
    @BindView(R.id.one_key_scan_circle)
    ImageView mCircle;
    @BindView(R.id.one_key_scan_progress_bg)
    ImageView mProgressBg;
    private ValueAnimator progressAnimator;
    private String tag = getClass().getSimpleName();
    /**
     * Built once by showQuitDialog and reused after that; dismissDialog closes it.
     */
    private DialogBuilder dialog;
    private OneKeyScanContract.OneKeyPresenter presenter;
    private boolean optimized = false;
    /**
     * Blink animations built in initViews, one per stage icon, and started as each stage begins.
     */
    private AlphaAnimation virusAnim;
    private AlphaAnimation privacyAnim;
    private AlphaAnimation junkAnim;

    public static OneKeyFragment newInstance() {
        return new OneKeyFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.one_key_scan_fragment;
    }

    @Override
    public void setPresenter(OneKeyScanContract.OneKeyPresenter oneKeyScanPresenter) {
        presenter = oneKeyScanPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the page returns to the foreground, not only the first time.
        presenter.onPageShown();
    }

    /**
     * Each style method sets both progress text colors, the matching root background and the
     * status bar color. Whichever style is applied last wins.
     */
    private void showDangerStyle() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_danger_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_danger_txt_color));
        setRootBackground(R.drawable.common_one_key_danger_bg, R.color.common_one_key_danger_linear_end_color);
    }

    private void showRiskStyle() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_risk_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_risk_txt_color));
        setRootBackground(R.drawable.common_one_key_risk_bg, R.color.common_one_key_risk_linear_end_color);
    }

    private void showSafeStyle() {
        mProgressNumTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_safe_txt_color));
        mPercentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_one_key_safe_txt_color));
        setRootBackground(R.drawable.common_one_key_safe_bg, R.color.common_one_key_safe_linear_end_color);
    }

    @Override
    public void onEvent(String event) {
        super.onEvent(event);
        // Events other than this one are left to the base class call above.
        switch (event) {
            case "MAIN_STATUS_OPTIMIZED":
                optimized = true;
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        // The blink animations are built here, before any scan callback can start them.
        virusAnim = ViewAnimations.createAlphaBlink(mScanVirus);
        privacyAnim = ViewAnimations.createAlphaBlink(mScanPrivate);
        junkAnim = ViewAnimations.createAlphaBlink(mScanJunk);
        mScanPrepareLayout.setOnAnimStatusListener(this);
        // The fragment is registered as listener first, so the prepare layout's status events
        // arrive here.
        mScanPrepareLayout.startPreparing();
        mScanPrepareLayout.animateScale(400, 1.0f, 1.1f, 0.33f);
        ViewAnimations.showWithSlideIn(mScanStatusBottom, 500);
        // Safe is the default. The switch below overrides it with risk colors for status 2 or 4
        // and danger colors for status 3, and any other status keeps safe; for example, status 4
        // shows the risk colors.
        showSafeStyle();
        switch (presenter.getScanStatus()) {
            case 2:
            case 4:
                showRiskStyle();
                break;
            case 3:
                showDangerStyle();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, and then every stage view is reset to its starting state:
        // icons visible, result labels hidden, and count and ring at zero.
        presenter.onPageHidden();
        mScanVirus.clearAnimation();
        mScanPrivate.clearAnimation();
        mScanJunk.clearAnimation();
        mScanVirusInfo.clearAnimation();
        mScanPrivateInfo.clearAnimation();
        mScanJunkInfo.clearAnimation();
        mScanVirusTv.setText(R.string.scaning_virus);
        mScanVirus.setVisibility(View.VISIBLE);
        mScanPrivate.setVisibility(View.VISIBLE);
        mScanJunk.setVisibility(View.VISIBLE);
        mScanVirusInfo.setVisibility(View.INVISIBLE);
        mScanPrivateInfo.setVisibility(View.INVISIBLE);
        mScanJunkInfo.setVisibility(View.INVISIBLE);
        mProgressNumTv.setText("0");
        mCircularProgress.setProgress(0.0f, 1);
        // Cancelling stops further update callbacks, so setProgress is not called after the page
        // goes away.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showScanning() {
        // The progress views are made visible before the presenter is asked to start, so the first
        // progress update lands on views already shown.
        mCircle.setVisibility(View.VISIBLE);
        mProgressBg.setVisibility(View.VISIBLE);
        mProgressScanLayout.setVisibility(View.VISIBLE);
        presenter.startScan();
    }

    @Override
    public void onVirusScan(boolean network) {
        mScanVirus.setVisibility(View.VISIBLE);
        // With a network, the virus stage blinks and the status text names it. Without one, the
        // no-wifi icon is shown and the stage is marked done at once.
        if (network) {
            mScanVirus.setImageResource(R.mipmap.scan_virus_icon);
            mScanVirus.startAnimation(virusAnim);
            mScaningStatus.setText(R.string.scaning_status_virus);
        } else {
            mScanVirus.setImageResource(R.mipmap.scan_nowifi_icon);
            presenter.setVirusScanDone(true);
            mScanPrivate.startAnimation(virusAnim);
        }
    }

    @Override
    public void showResultPage() {
        ((EndViewCallback) getActivity()).onEndPageClosed();
    }

    @Override
    public void showWarning(ScanResult2 scanResult) {
        ((EndViewCallback) getActivity()).onSourceUpdate(scanResult);
    }

    @Override
    public void updateProgress(int progress, int size) {
        // The ring is given both values, but the number label shows only the first. For example,
        // 37 and 100 show "37".
        mCircularProgress.setProgress(progress, size);
        mProgressNumTv.setText(progress + "");
    }

    @Override
    public void animateProgress(float origin, float target, int duration) {
        // Cancelling the previous animator first keeps two animators from feeding setProgress at
        // the same time.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        progressAnimator = ValueAnimator.ofFloat(origin, target);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is parsed from its text and then truncated toward zero, so
                // 42.9 is passed on as 42.
                float progress = Float.parseFloat(animation.getAnimatedValue().toString());
                presenter.setProgress((int) progress);
            }
        });
        progressAnimator.start();
    }

    @Override
    public void updatePackageName(String packageName) {
        mScaningPkgTxt.setText(packageName);
    }

    @Override
    public void onVirusScanFinished(boolean riskyVirus, int virusCount) {
        // Only a risky result changes the label; otherwise the default scanning text stays.
        if (riskyVirus) {
            mScanVirusTv.setText(R.string.wifi_result_risk);
        }
        // The style updates before the count is shown, so danger colors appear together with the
        // result.
        updateVirusStyle();
        mScanVirusInfo.setText(String.valueOf(virusCount));
        // The blink is cleared first, so the rotation starts from a still icon.
        mScanVirus.clearAnimation();
        ViewAnimations.rotateViewsWithAnimators(getContext(), mScanVirus, mScanVirusInfo);
    }

    @Override
    public void onPrivacyScanStarted() {
        mScanPrivate.startAnimation(privacyAnim);
        mScaningStatus.setText(R.string.scaning_status_privacy);
    }

    @Override
    public void onPrivacyScanFinished(int total) {
        // The end of the privacy stage also starts the junk stage: it recolors the screen, starts
        // the junk blink and switches the status text.
        updateJunkStyle();
        mScanJunk.startAnimation(junkAnim);
        mScaningStatus.setText(R.string.scaning_status_junk);
        mScanPrivateInfo.setText(String.valueOf(total));
        // The same total is stored both as the privacy count and as the privacy risk count.
        presenter.savePrivacyCount(total);
        presenter.savePrivacyRiskCount(total);
        mScanPrivate.clearAnimation();
        ViewAnimations.rotateViewsWithAnimators(getContext(), mScanPrivate, mScanPrivateInfo);
    }

    @Override
    public void onJunkScanFinished(List<Security> list) {
        // The same size text is shown, passed to the presenter and saved.
        mScanJunkInfo.setText(ShortcutHelper.getTotalSize(list));
        presenter.setJunkSize(ShortcutHelper.getTotalSize(list));
        presenter.saveJunkSize(ShortcutHelper.getTotalSize(list));
        mScanJunk.clearAnimation();
        ViewAnimations.rotateViewsWithAnimators(getContext(), mScanJunk, mScanJunkInfo);
    }

    @OnClick(R.id.main_scan_scaning_back)
    public void scaningBack() {
        // The on-screen back button does nothing when no scan is running.
        if (presenter.isScanning()) {
            showQuitDialog();
        }
    }

    // Back key: asks before leaving a running scan
    @Override
    public boolean onBackPressed() {
        // Returning true consumes the press, so OneKeyActivity stays open; returning false lets
        // its default back handling run.
        if (presenter.isScanning()) {
            showQuitDialog();
            return true;
        }
        return false;
    }

    private void showQuitDialog() {
        // A repeat request re-attaches the dialog it already built to the current activity and
        // does not build a new one. The show event is tracked only on the first build.
        if (dialog != null) {
            dialog.setContext(getActivity());
            return;
        }
        AnalyticsTracker.umeng().trackEvent("quit_scan_dialog_show");
        // In this dialog, the cancel button leaves the scan by finishing the activity, and the OK
        // button keeps scanning.
        dialog = DialogFactory.create(0)
                .setCancelable(false)
                .setTitle(getString(R.string.exit_app_dialog_exit_scan_title))
                .setContent(getString(R.string.exit_app_dialog_exit_scan_text))
                .setOkText(getString(R.string.exit_app_dialog_exit_scan_ok))
                .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                .setOnCancelListener(new DialogConfig.CancelListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // getActivity is null once the fragment is detached, and then there is
                        // nothing to finish.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .setOnOkListener(new DialogConfig.OkListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        AnalyticsTracker.umeng().trackEvent("quit_scan_dialog_continue");
                    }
                })
                .setContext(getActivity());
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void updateVirusStyle() {
        // Only an unsafe virus result changes the colors, to danger; a safe result keeps the
        // current style.
        if (!presenter.isVirusSafe()) {
            showDangerStyle();
        }
    }

    private void updateJunkStyle() {
        // The style changes only when getRiskCount is 0 or less. In that case, no risk found gives
        // danger, a safe result gives safe, and anything else gives risk. A positive count leaves
        // the style as it is.
        if (presenter.getRiskCount() <= 0) {
            if (!presenter.isRiskFound()) {
                showDangerStyle();
            } else if (presenter.isSafe()) {
                showSafeStyle();
            } else {
                showRiskStyle();
            }
        }
    }

    private void setRootBackground(int resId, int statusBarResId) {
        // The status bar color changes along with the background; the cast requires the host
        // activity to be a BaseActivity.
        mLayoutRootView.setBackgroundResource(resId);
        ((BaseActivity) getActivity()).setStatusBarColor(statusBarResId);
    }
}
