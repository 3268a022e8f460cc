/*
 * Shows a dialog-style screen with the current charging session from a ChargeModel extra and a
 * list of native ads from remote config. initFragments reads the model, fills the status views,
 * builds the presenter and ad list, then polls every second through a message handler. Once an ad
 * has loaded, showAds animates the header into a compact layout and fades in the list; a second
 * later back is allowed to close. Header taps open the battery screen, the settings icon opens
 * settings, and any BrowserEventHub notification closes the screen.
 */
package antivirus.power.security.booster.applock.ui.charge;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.chargesource.ChargeSourceStoreImpl;
import antivirus.power.security.booster.applock.data.chargesource.model.ChargeModel;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.receiver.BrowserEventHub;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;
import antivirus.power.security.booster.applock.util.DateTimeUtils;
import antivirus.power.security.booster.applock.util.FragmentUtils;
import antivirus.power.security.booster.applock.util.HandlerHolder;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.widget.charge.ChargeInfoItemView;
import antivirus.power.security.booster.applock.widget.charge.EmojyView;

import butterknife.BindView;
import butterknife.OnClick;

import antivirus.power.security.booster.applock.widget.decoration.GridSpacingDecoration;
import com.solvaria.ad.adapter.AdAdapter;
import com.solvaria.ad.adapter.AdCardAdapter;
import com.solvaria.ads.NativeAd;
import com.solvaria.ad.model.AdIds;
import com.solvaria.config.ScreenState;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * @describe 充电提示
 */

public class ChargingDialogActivity extends BaseActivity implements ChargeContract.ChargeView,
        HandlerHolder.MessageCallback, AdAdapter.AdClickListener, Observer{
    /**
     * Poll code; onMessage reposts it every 1000 ms until an ad has loaded and showAds runs.
     */
    private static final int MSG_CHECK_AD_STATE = 256;
    /**
     * Posted once, 1000 ms after showAds, to set canClose.
     */
    private static final int MSG_SHOW_CLOSE_BTN = 512;
    @BindView(R.id.charge_dialog_emojy_view)
    EmojyView mEmojyView;
    @BindView(R.id.charge_dialog_status_txt)
    TextView mStatusTxt;
    @BindView(R.id.charge_dialog_status_title_txt)
    TextView mStatusTitle;
    @BindView(R.id.charge_dialog_recycler)
    RecyclerView mAdRecycler;
    @BindView(R.id.charge_dialog_time_info)
    ChargeInfoItemView mTimeInfo;
    @BindView(R.id.charge_dialog_overcharge_info)
    ChargeInfoItemView mOverChargeInfo;
    @BindView(R.id.charge_dialog_totalcharge_info)
    ChargeInfoItemView mTotalChargeInfo;
    @BindView(R.id.charge_dialog_info_layout)
    ViewGroup mInfoLayout;

    /**
     * Kept in a field so onDestroy can cancel it while still running.
     */
    private ValueAnimator layoutAnimator;
    private ObjectAnimator alphaAnimator;

    private AdAdapter adAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Filled once in initAdList. The same list is given to the ad manager and the adapter, and
     * showAds does nothing while it is empty.
     */
    private List<ScreenState> adItems = new ArrayList<>();
    private ChargeContract.ChargePresenter presenter;
    /**
     * Stays false until MSG_SHOW_CLOSE_BTN arrives, which only showAds posts; without a shown ad,
     * back presses are ignored.
     */
    private boolean canClose;
    /**
     * Set from the KEY_CHARGE_MODEL extra in initFragments and replaced in onNewIntent;
     * updateChargeInfo expects it to be non-null.
     */
    private ChargeModel chargeModel;
    /**
     * Created in initFragments only after a model is found, so it stays null when the screen
     * closes early; onDestroy checks for that.
     */
    private HandlerHolder.WeakReferenceHandler chargeHandler;

    /**
     * Launches the screen through a PendingIntent with request code 0 and FLAG_UPDATE_CURRENT, so
     * a matching pending intent carries the new model extra. A non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity. If the PendingIntent has been cancelled, the
     * launch is dropped without notice.
     */
    public static void start2(Context context, ChargeModel model) {
        Intent intent = new Intent(context, ChargingDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_CHARGE_MODEL", model);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.charge_dailog_activity;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentUtils.notifyActivityChanged(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent reaches the existing instance; only a ChargeModel extra refreshes
        // the views, and anything else is ignored.
        if (intent == null) {
            return;
        }
        Parcelable parcelableExtra = intent.getParcelableExtra("KEY_CHARGE_MODEL");
        if (parcelableExtra != null && parcelableExtra instanceof ChargeModel) {
            chargeModel = (ChargeModel) parcelableExtra;
            updateChargeInfo();
        }
    }

    @Override
    protected void initFragments() {
        Intent intent = this.getIntent();
        // Without an intent or a ChargeModel extra the screen closes at once and nothing else is
        // set up, leaving the handler and adapter null.
        if (intent == null) {
            dismiss();
            return;
        }
        Parcelable parcelableExtra = intent.getParcelableExtra("KEY_CHARGE_MODEL");
        if (parcelableExtra != null && parcelableExtra instanceof ChargeModel) {
            chargeModel = (ChargeModel) parcelableExtra;
        }
        if (chargeModel == null) {
            dismiss();
            return;
        }
        // The handler must exist before the first poll is posted at the end of this method.
        chargeHandler = new HandlerHolder.WeakReferenceHandler(this);
        updateChargeInfo();
        mEmojyView.startRotation();
        ChargeSourceStoreImpl repository = new ChargeSourceStoreImpl(this);
        AdManagerImpl adManager = new AdManagerImpl(this);
        RemoteConfigSource configProvider = new RemoteConfigSource(this);

        // The instance is not stored here; the activity only holds a presenter once setPresenter
        // is called.
        new ChargePresenterImpl(this, repository, configProvider);
        initAdList(adManager, configProvider);
        // First ad check after 1000 ms. initAdList must run before it, since onMessage calls
        // adAdapter.hasLoadedAd().
        chargeHandler.sendEmptyMessageDelayed(MSG_CHECK_AD_STATE, 1000);
        // Registered here and removed in onDestroy.
        BrowserEventHub.getInstance(this).addObserver(this);
    }

    private void updateChargeInfo() {
        String modeTxt = "";
        // Levels 0, 1 and 2 pick fast, normal and slow text and icons; any other level leaves the
        // status text empty and the icons unchanged.
        switch (chargeModel.getDurationLevel()) {
            case 0:
                modeTxt = getString(R.string.charging_dialog_state_fast);
                mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_fast);
                mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_fast_outer);
                break;
            case 1:
                modeTxt = getString(R.string.charging_dialog_state_normal);
                mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_normal);
                mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_normal_outer);
                break;
            case 2:
                modeTxt = getString(R.string.charging_dialog_state_slow);
                mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_slow);
                mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_slow_outer);
                break;
        }
        mStatusTxt.setText(modeTxt);

        mTimeInfo.setTitle(getString(R.string.charging_dialog_charging_time));
        // While charging, the range ends at the current clock time, otherwise at the recorded end
        // time; both ends use DateTimeUtils.timeFormat.
        String timeTxt = DateTimeUtils.formatTime(chargeModel.getStartTime(), DateTimeUtils.timeFormat)
                + " - "
                + DateTimeUtils.formatTime(chargeModel.isCharging()
                ? System.currentTimeMillis() : chargeModel.getEndTime(), DateTimeUtils.timeFormat);
        mTimeInfo.setContent(timeTxt);

        mOverChargeInfo.setTitle(getString(R.string.charging_dialog_overcharged));
        // Index 0 is hours and 1 is minutes. For {1, 5} the text is 1 plus the hour unit, two
        // spaces, then 5 plus the minute unit.
        int[] hourMin = DateTimeUtils.toHourMinute(chargeModel.getFullDuration());
        String fullDurationTxt = hourMin[0] + getString(R.string.time_hour)
                + "  "
                + hourMin[1] + getString(R.string.time_min);
        mOverChargeInfo.setContent(fullDurationTxt);
        mTotalChargeInfo.setTitle(getString(R.string.charging_dialog_total_charge));
        // Shown as a percentage, so a gain of 35 reads 35%.
        mTotalChargeInfo.setContent(chargeModel.getLevelGain() + "%");
    }

    // Moves and shrinks the header views into their compact positions above the ad list
    private void initDataStore() {
        // Start positions and size are captured once before the animation, so every frame
        // interpolates from the same origin rather than from the previous frame.
        final float emojyLeft = mEmojyView.getX();
        final float emojyTop = mEmojyView.getY();
        final float statusTitleLeft = mStatusTitle.getX();
        final float statusTitleTop = mStatusTitle.getY();
        final float statusTxtLeft = mStatusTxt.getX();
        final float statusTxtTop = mStatusTxt.getY();
        final float infoLayoutY = mInfoLayout.getY();
        final int emojyWidth = mEmojyView.getWidth();
        final int emojyHeight = mEmojyView.getHeight();

        // Runs t from 0 to 1 over 500 ms, and every view value below is start + (target - start) *
        // t.
        layoutAnimator = ValueAnimator.ofFloat(0, 1);
        layoutAnimator.setDuration(500);
        layoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Example: with emojyLeft 200 and a target of 100, t = 0.5 gives 150.
                final float emojyToLeft = emojyLeft + (ChargeDimens.dpSize81 - emojyLeft) * animatedValue;
                final float emojyToTop = emojyTop + (ChargeDimens.dpSize62 - emojyTop) * animatedValue;

                final float statusTitleToLeft = statusTitleLeft + (ChargeDimens.dpSize149 - statusTitleLeft) * animatedValue;
                final float statusTitleToTop = statusTitleTop + (ChargeDimens.dpSize63 - statusTitleTop) * animatedValue;

                final float statusTxtToLeft = statusTxtLeft + (ChargeDimens.dpSize144 - statusTxtLeft) * animatedValue;
                final float statusTxtToTop = statusTxtTop + (ChargeDimens.dpSize82 - statusTxtTop) * animatedValue;

                final float infoLayoutToTop = infoLayoutY + (ChargeDimens.dpSize140 - infoLayoutY) * animatedValue;
                final int emojyToWidth = (int) (emojyWidth + (ChargeDimens.dpSize52 - emojyWidth) * animatedValue);
                final int emojyToHeight = (int) (emojyHeight + (ChargeDimens.dpSize52 - emojyHeight) * animatedValue);
                // Scale shrinks linearly from 1 to 0.75, reaching 0.875 at t = 0.5; only the
                // status text is scaled, the title is just moved.
                final float statusScale = 1f + (0.75f - 1f) * animatedValue;
                mStatusTitle.setX(statusTitleToLeft);
                mStatusTitle.setY(statusTitleToTop);
                mStatusTxt.setX(statusTxtToLeft);
                mStatusTxt.setY(statusTxtToTop);
                mInfoLayout.setY(infoLayoutToTop);
                mStatusTxt.setScaleX(statusScale);
                mStatusTxt.setScaleY(statusScale);

                // Size changes go through the layout params, which must be RelativeLayout params
                // or the cast throws; position goes through setX and setY.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmojyView.getLayoutParams();
                layoutParams.width = emojyToWidth;
                layoutParams.height = emojyToHeight;
                mEmojyView.setLayoutParams(layoutParams);
                mEmojyView.setX(emojyToLeft);
                mEmojyView.setY(emojyToTop);
            }
        });
        layoutAnimator.start();
    }

    private void fadeInAdList() {
        // Skipped when the list view is not bound.
        if (mAdRecycler == null) {
            return;
        }
        // Alpha goes from 0 to 1 after a 400 ms delay, over 200 ms.
        alphaAnimator = ObjectAnimator.ofFloat(mAdRecycler, "alpha", 0f, 1f);
        alphaAnimator.setStartDelay(400);
        alphaAnimator.setDuration(200);
        alphaAnimator.start();
    }

    @Override
    public void setPresenter(ChargeContract.ChargePresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.charge_dialog_emojy_view,
            R.id.charge_dialog_status_title_txt,
            R.id.charge_dialog_status_txt,
            R.id.charge_dialog_info_layout})
    public void clickToBattery() {
        // All four areas share this handler. The dialog closes before the battery screen opens.
        AnalyticsTracker.umeng().trackEvent("charge_dialog_click_to_battery");
        AnalyticsTracker.appsFlyer().trackEvent("\u5145\u7535\u76d1\u89c6\u5668\u70b9\u51fb\u5176\u4ed6\u533a\u57df");
        dismiss();
        BatteryActivity.launch(this);
    }

    @OnClick(R.id.charge_dialog_close_img)
    public void clickClose() {
        AnalyticsTracker.umeng().trackEvent("charge_dialog_close_click");
        AnalyticsTracker.appsFlyer().trackEvent("\u5145\u7535\u76d1\u89c6\u5668\u70b9\u51fb\u5173\u95ed");
        dismiss();
    }

    @OnClick(R.id.charge_dialog_setting_img)
    public void clickSetting() {
        // Unlike the close and battery handlers, this one records a single tracker event, and does
        // so after dismiss.
        dismiss();
        AnalyticsTracker.umeng().trackEvent("charge_dialog_setting_click");
        SettingsActivity.start(this);
    }

    private void dismiss() {
        finish();
        FragmentUtils.notifyActivityChanged(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adAdapter != null) {
            adAdapter.renderAds();
        }
        if (chargeHandler != null) {
            // Passing null removes every pending message, which ends the ad polling loop and drops
            // a pending close-button message.
            chargeHandler.removeCallbacksAndMessages(null);
        }
        if (layoutAnimator != null && layoutAnimator.isRunning()) {
            layoutAnimator.cancel();
        }
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        if (mEmojyView != null) {
            mEmojyView.stopRotation();
        }
        // Pairs with addObserver in initFragments; java.util.Observable ignores removal of an
        // observer that was never added.
        BrowserEventHub.getInstance(this).deleteObserver(this);
    }

    @Override
    public void onBackPressed() {
        // Back only closes the dialog once the close delay has passed
        if (canClose) dismiss();
    }

    @Override
    public void onMessage(Message msg) {
        // Both codes are posted through chargeHandler; other codes are ignored.
        switch (msg.what) {
            case MSG_CHECK_AD_STATE:
                // Poll every second until an ad is loaded
                if (adAdapter.hasLoadedAd()) {
                    showAds();
                } else {
                    chargeHandler.sendEmptyMessageDelayed(MSG_CHECK_AD_STATE, 1000);
                }
                break;
            case MSG_SHOW_CLOSE_BTN:
                canClose = true;
                break;
        }
    }

    private void showAds() {
        // With no ad entries from config nothing is animated and MSG_SHOW_CLOSE_BTN is never
        // posted.
        if (adItems == null || adItems.isEmpty()) return;
        initDataStore();
        fadeInAdList();
        // When every ad has loaded the list is refreshed and loadAds gets true, otherwise loadAds
        // gets false.
        if (adAdapter.isAllLoaded()) {
            adAdapter.notifyDataSetChanged();
            adAdapter.loadAds(true);
        } else {
            adAdapter.loadAds(false);
        }
        // Makes the list visible; its alpha is animated to 1 both here and in fadeInAdList.
        mAdRecycler.setVisibility(View.VISIBLE);
        mAdRecycler.animate().alpha(1f).setStartDelay(400).setDuration(400).start();
        // Back becomes active 1000 ms after the ads show.
        chargeHandler.sendEmptyMessageDelayed(MSG_SHOW_CLOSE_BTN, 1000);
    }

    private void initAdList(AdManager adManager, ConfigProvider configProvider) {
        // Each AdIds entry becomes one ScreenState whose count is its index, so three ids give
        // counts 0, 1 and 2.
        List<AdIds> idsList = configProvider.getChargeDialogConfig().getAds();
        int size = idsList.size();
        for (int i = 0; i < size; i++) {
            adItems.add(new ScreenState()
                    .setCount(i)
                    .setModel(NativeAd.createNativeAd(this, idsList.get(i).getAdId())));
        }
        // The manager receives the list before the adapter does.
        adManager.bindNativeAds(adItems);

        adAdapter = new AdCardAdapter(this);
        adAdapter.setListener(this);
        adAdapter.addAds(adItems);

        // More than six ads use a three column grid, otherwise two
        if (size > 1) {
            int dimenId = R.dimen.ad_item_more_margin;
            if (size == 2) {
                dimenId = R.dimen.ad_item_two_margin;
            }
            // Example: 7 ads give three columns with ad_item_more_margin, and 4 ads give two
            // columns with that same spacing.
            if (size > 6) {
                mAdRecycler.addItemDecoration(new GridSpacingDecoration
                        (3, (int) getResources().getDimension(dimenId), false));
            } else {
                mAdRecycler.addItemDecoration(new GridSpacingDecoration
                        (2, (int) getResources().getDimension(dimenId), false));
            }
        }

        // The layout manager is built by the adapter from the ad count; the decoration above only
        // adds spacing.
        layoutManager = adAdapter.createLayoutManager(this, size);
        mAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdRecycler.setLayoutManager(layoutManager);
        mAdRecycler.setAdapter(adAdapter);
        // Keeps up to size item views cached off screen, so scrolling back reuses them without
        // rebinding.
        mAdRecycler.setItemViewCacheSize(size);

    }

    @Override
    public void onBtnViewAnimation(View btnView) {

    }

    @Override
    public void onAdSelected(ScreenState adModel) {

    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification from BrowserEventHub closes the screen; the argument is not read.
        if (o instanceof BrowserEventHub) {
            dismiss();
        }
    }
}
