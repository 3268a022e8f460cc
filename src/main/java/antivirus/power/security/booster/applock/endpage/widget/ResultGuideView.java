/*
 * Builds the result page's guide area from an EndViewModel and a set of ad sources. The caller
 * calls refreshGuide, which either shows a loaded interstitial and leaves the guide for after that
 * ad closes, or shows the guide at once and retries the interstitial after a delay. showGuideItem
 * fills the title, content and action text and a per-type image or layout, chosen by the model's
 * type code. updateGuideVisibility then reveals the matching container, and several types start a
 * looping action-button animation: a bounce, then two beam slides that restart each other until
 * cancelled. Button and hot word clicks go to an OnGuideActionListener, and delayed work runs on a
 * weak-reference handler that is cleared on detach.
 */
package antivirus.power.security.booster.applock.endpage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.ui.browser.main.HotWordAdapter;
import android.view.animation.AnimationUtils;
import antivirus.power.security.booster.applock.util.HandlerHolder;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.widget.decoration.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ads.mediation.AsAds;

import antivirus.power.security.booster.applock.widget.decoration.GridSpacingDecoration;
import com.solvaria.ad.adapter.AdAdapter;
import com.solvaria.ad.adapter.AdCardAdapter;
import com.solvaria.ad.adapter.BannerAdapter;
import com.solvaria.ads.InterstitialAd;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;

import java.util.List;

/**
 * Implements the hot word click, handler message, ad click and interstitial callbacks itself, so
 * its adapters, ads and handler report straight back into this view.
 */
public class ResultGuideView extends RelativeLayout implements HotWordAdapter.OnItemClickListener,
    HandlerHolder.MessageCallback, AdAdapter.AdClickListener, InterstitialAd.InterstitialAdListener {

    /**
     * Filled by the ButterKnife binding in initViews; each id must exist in the inflated layout.
     */
    @BindView(R.id.end_page_guide_layout) RelativeLayout mGuideLayout;
    @BindView(R.id.end_page_guide_function_layout) RelativeLayout mGuideFunctionLayout;
    @BindView(R.id.end_page_title_tv) TextView mTitleTv;
    @BindView(R.id.end_page_content_tv) TextView mContentTv;
    @BindView(R.id.end_page_action_tv) TextView mActionTv;
    @BindView(R.id.end_page_action_img) ImageView mActionImg;
    @BindView(R.id.end_page_hot_word_layout) RelativeLayout mHotWordLayout;
    @BindView(R.id.end_page_hot_word_recycle) RecyclerView mHotWordRecycle;
    @BindView(R.id.end_page_multiple_ad_layout) LinearLayout mMulitpleAdLayout;
    @BindView(R.id.endpage_native_ad_recycler) RecyclerView mNativeAdRecycler;
    @BindView(R.id.endpage_banner_ad_recycler) RecyclerView mBannerAdRecycler;
    @BindView(R.id.endview_ad_ps_rlyt) RelativeLayout mAdPsRlytView;
    /**
     * Not bound at inflation: bindBeamViews looks these up, so they stay null until a type that
     * runs the button animation has been shown.
     */
    RelativeLayout moreLayout;
    ImageView middleBeamImg, underBeamImg, lowerBeamImg;
    TextView lbsTv;
    RelativeLayout adViewContainer;//添加了一个adViewContainer 让它先飞出然后再执行震动动画
    /**
     * Must be set through setEndModel before setAdProviders or refreshGuide, since both read it
     * without a null check.
     */
    private EndViewModel endModel;
    private OnGuideShowListener showViewListener;
    private OnGuideActionListener clickListener;
    /**
     * Created in initViews; the delayed interstitial retry and the delayed guide message both go
     * through it, and onDetachedFromWindow drops them all.
     */
    private HandlerHolder.WeakReferenceHandler handler;
    //ad controller
    private NativeAd adController;
    private InterstitialAd interstitialAd;
    /**
     * True by default, so detaching or a click destroys the interstitial; passing false to
     * setDestoryAd lets the ad outlive those events.
     */
    private boolean destroyAd = true;
    private AdAdapter nativeAdAdapter;
    private BannerAdapter bannerAdAdapter;
    /**
     * Filled only by setAdProviders when the model is pinned; otherwise null, and the show methods
     * then return early.
     */
    private List<ScreenState> nativeAdList;
    private List<ContentState> bannerAdList;
    private RecyclerView.LayoutManager nativeLayoutManager;

    /**
     * Set on every showInterstitialAd call, even one that finds no loaded ad, so it records an
     * attempt rather than a display.
     */
    private boolean scanInterstitialShown;
    /**
     * Kept so a restart or onDetachedFromWindow can cancel the bounce and the beam loop.
     */
    private ObjectAnimator middleBeamAnimator;
    private AnimatorSet underBeamAnimator;
    private AnimatorSet bounceAnimator;
    private AnimationDrawable lbsAnimation;

    public ResultGuideView(Context context) {
        super(context);
    }

    public ResultGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ResultGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are bound here rather than in the constructors because child views exist only once
     * inflation has finished; all three constructors rely on this.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending interstitial retry and delayed guide message so neither runs on a
        // detached view, then stops the button animation loop.
        handler.removeCallbacksAndMessages(null);
        cancelBeamAnimation();
        //destory controller
        if (adController != null) {
            adController.destroy();
        }//destory interstaial
        if (interstitialAd != null && destroyAd) {
            interstitialAd.destroy();
        }
    }

    @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * The flag is read only on detach and in the two click handlers, so it must be set before
     * those happen to have any effect.
     */
    public void setDestoryAd(boolean destroy) {
        destroyAd = destroy;
    }

    private void initViews() {
        ButterKnife.bind(this);
        handler = new HandlerHolder.WeakReferenceHandler(this);
    }

    /**
     * Requires setEndModel and setAdProviders to have run first. When the guide is not yet visible
     * and the model is unchecked, a ready interstitial is shown and the guide is left to
     * onAdClosed; with no ready ad the guide shows now. In every other case the guide shows
     * immediately while another interstitial attempt is scheduled 2.5 s later.
     */
    public void refreshGuide() {
        //引导没显示，and 插屏广告没显示过
        if (!endModel.isVisible() && (!endModel.getChecked())) {
            // no interstitial ready: show the guide directly
            if (!showInterstitialAd()) {
                showGuideItem();
            }
        } else {//如果到这邊來 表明插屏廣告展示了，或者 引导页展示了
            postShowInterstitial();//继续尝试展示插屏广告
            //展示插屏广告之后 必然要展示一大引导页
            showGuideItem();
        }
    }

    /**
     * Most cases set the three texts, build a centred image or animated layout and log analytics
     * events. Types 0, 14 and 18 show ads instead, and type 8 fills the hot word grid. Only a
     * non-null guideView is added. updateGuideVisibility always runs last and picks the container
     * from the type, which case 14 may just have changed.
     */
    private void showGuideItem() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        View guideView = null;

        switch (endModel.getType()) {
            case 0:
                // The result is ignored here; updateGuideVisibility reveals the ad container for
                // type 0 whether or not an ad was placed.
                showAdIfAvailable();
                break;

            case 1:
                AnalyticsTracker.umeng().trackEvent("guide_wifi");
                AnalyticsTracker.appsFlyer().trackEvent("结果页引导到wifi自动扫描");
                setGuideText(R.string.end_page_wifi_auto_scan_title, R.string.end_page_wifi_scan_content,
                        R.string.common_dialog_ok);
                guideView = layoutInflater.inflate(R.layout.end_view_guide_wifi_item, null);
                break;

            case 2:
                AnalyticsTracker.umeng().trackEvent("guide_message_manager");
                setGuideText(R.string.end_page_notify_title, R.string.end_page_notify_content,
                        R.string.common_lets_go);
                guideView = layoutInflater.inflate(R.layout.notify_layout, null);
                // Type 2 prepares the full notification animation; type 15 below uses
                // showSingleImage with the same dimensions instead.
                final NotifyLayout notifyLayout = (NotifyLayout) guideView;
                notifyLayout.prepareAnimation(R.dimen.layout_dimens_24, R.dimen.layout_dimens_2);
                notifyLayout.startAnimation();
                break;

            // fall back to no guide when no ad is ready
            case 14:
                if (!showAdIfAvailable()) {
                    // Because the model is shared, -1 makes updateGuideVisibility show nothing and
                    // is also what onClickEndViewButton would later report.
                    endModel.setType(-1);
                }
                break;

            case 3:
                AnalyticsTracker.umeng().trackEvent("guide_app_lock");
                setGuideText(R.string.end_page_app_lock_title, R.string.applock_notify_remind_message,
                        R.string.end_page_app_lock_btn);
                guideView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) guideView).setImageResource(R.mipmap.end_page_app_locker_icon);
                break;

            case 4:
                AnalyticsTracker.umeng().trackEvent("guide_default_browser");
                setGuideText(R.string.browse_set_default_title, R.string.browse_set_default_description,
                        R.string.common_dialog_ok);
                guideView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) guideView).setImageResource(R.mipmap.end_page_browser_icon);
                break;


            case 15:
                AnalyticsTracker.umeng().trackEvent("end_page_guide_message_security");
                AnalyticsTracker.appsFlyer().trackEvent("结果页引导到信息安全");

                setGuideText(R.string.safe_message_security, R.string.safe_message_others_preview,
                        R.string.common_lets_go);
                guideView = layoutInflater.inflate(R.layout.notify_layout, null);
                final NotifyLayout messageLayout = (NotifyLayout) guideView;
                messageLayout.showSingleImage(R.dimen.layout_dimens_24, R.dimen.layout_dimens_2);
                messageLayout.startAnimation();
                break;

            case 16:
                AnalyticsTracker.umeng().trackEvent("end_page_guide_private_photo");
                AnalyticsTracker.appsFlyer().trackEvent("结果页引导到隐私相册");
                setGuideText(R.string.private_photo_title, R.string.end_page_private_photo,
                        R.string.common_lets_go);
                guideView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) guideView).setImageResource(R.mipmap.end_page_private_photo_icon);
                break;

            case 8:
                AnalyticsTracker.umeng().trackEvent("guide_hotwords");
                AnalyticsTracker.appsFlyer().trackEvent("结果页引导到热词");
                // Hot words use their own three-column grid rather than a guide view, so guideView
                // stays null; item taps come back through onItemClick.
                final HotWordAdapter adapter = new HotWordAdapter(getContext());
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                mHotWordRecycle.setLayoutManager(layoutManager);
                mHotWordRecycle.setAdapter(adapter);
                adapter.setItems(endModel.getItems());
                adapter.setOnItemClickListener(this);
                break;

            case 9:
                AnalyticsTracker.umeng().trackEvent("guide_rate");
                setGuideText(R.string.end_page_rate_title, R.string.main_drawer_rate_content_star_five,
                        R.string.common_ok_sure);
                guideView = layoutInflater.inflate(R.layout.rate_star_layout, null);
                ((StarsLayout) guideView).startAnimations();
                break;

            case 17:
                AnalyticsTracker.umeng().trackEvent("end_page_guide_smart_lock_show");
                AnalyticsTracker.appsFlyer().trackEvent("扫描结果页引导智能锁屏展示");
                setGuideText(R.string.screenlock_smart_locker_text, R.string.screenlock_desc_content,
                        R.string.common_open_now);
                guideView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) guideView).setImageResource(R.mipmap.full_smart_lock_icon);
                break;

            //for native ad and banner ad
            case 18:
                // The device banner with the frame animation and model text appears only when
                // AsAds.isNat returns false. The native and banner lists are shown in both cases,
                // and each skips itself when its list is empty.
                if (!AsAds.isNat(FreeSecurityApplication.getAppContext())) {
                    ViewAnimations.animateByType(mMulitpleAdLayout, 3);
                    mMulitpleAdLayout.setBackgroundResource(R.drawable.lbs_animation);
                    lbsAnimation = (AnimationDrawable) mMulitpleAdLayout.getBackground();
                    lbsAnimation.start();
                    lbsTv = (TextView) mMulitpleAdLayout.findViewById(R.id.ad_lbs_tv);
                    // Build.MODEL is inserted twice into the HTML, each time bold and coloured.
                    lbsTv.setText(Html.fromHtml(
                            "If you are using " + "<b><font color = '#ff4c4c'>" + Build.MODEL
                                    + "</font></b>, Then you must have the following on "
                                    + "your phone, Only for <b><font color = '#ff4c4c'>" + Build.MODEL
                                    + "</font></b> users!"));
                }
                showNativeAds();
                showBannerAds();
                break;

            //show cpu troubles
            case 12:
                // The CPU title is a format string filled with endModel.getAction(); the image
                // view is created in code rather than inflated.
                setGuideText(getContext().getString(R.string.guide_page_cpu_temperature_notice,
                        endModel.getAction()), getContext().getString(R.string.guide_page_cpu_notice),
                        getContext().getString(R.string.cpu_start_cool));
                guideView = new ImageView(getContext());
                ((ImageView) guideView).setImageResource(R.mipmap.end_page_guide_cpu);
                AnalyticsTracker.umeng().trackEvent("guide_cpu");
                AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到cpu");
                break;


            // show battery troubles
            case 11:
                // The battery title is a format string filled with another string resource, not
                // with model data.
                setGuideText(getContext().getString(R.string.notify_battery_title,
                        getContext().getString(R.string.notify_battery_title_content)),
                        getContext().getString(R.string.guide_page_battery_notice),
                        getContext().getString(R.string.guide_page_battery_btn));
                guideView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) guideView).setImageResource(R.mipmap.end_page_guide_battery);
                AnalyticsTracker.umeng().trackEvent("guide_battery");
                AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到电池优化");
                break;

            // show memory troubles
            case 13:
                setGuideText(R.string.guide_page_memory_notice_title, R.string.guide_page_memory_notice,
                        R.string.memory_over_eighty_button);
                guideView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) guideView).setImageResource(R.mipmap.end_page_guide_boost);
                AnalyticsTracker.umeng().trackEvent("guide_memory");
                AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到内存");
                break;

            case 10:
                setGuideText(R.string.deep_clean_result_notice, R.string.deep_clean_result_notice_info,
                        R.string.device_header_please_scan);
                guideView = layoutInflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) guideView).setImageResource(R.mipmap.end_page_guide_clean);
                AnalyticsTracker.umeng().trackEvent("guide_deep_clean");
                AnalyticsTracker.appsFlyer().trackEvent("一键扫描引导到深度清理");
                break;
            default:
                break;
        }

        if (guideView != null) {
            addGuideView(guideView, params);
        }
        updateGuideVisibility();
    }

    //点击热词的方法
    @Override public void onItemClick(HotWord item) {
        // Destroys the interstitial first when destroyAd allows, then hands the word to the action
        // listener; with no listener set, the tap only destroys the ad.
        if (interstitialAd != null && destroyAd) {
            interstitialAd.destroy();
        }
        if (clickListener != null) {
            clickListener.onResultItemSelected(item);
        }
    }

    /**
     * Wired by the generated binding through a debouncing listener. It passes the current model
     * type so the listener knows which guide's action was tapped, including -1 after a type 14
     * fallback.
     */
    @OnClick(R.id.rl_endview_more) public void onClickEndViewButton() {
        if (interstitialAd != null && destroyAd) {
            interstitialAd.destroy();
        }

        if (clickListener != null) {
            clickListener.onGuideActionSelected(endModel.getType());
        }
    }

    /**
     * Shows the layout that belongs to the current guide type.
     */
    protected void updateGuideVisibility() {
        // -1 reveals nothing; 0, 8 and 18 reveal their own containers; 14 hides the function
        // layout so only the placed ad remains. Every other type shows the function layout, and
        // only 12, 11, 13 and 10 first start the button animation. Types 0 and 14 skip
        // onGuideShown here because showAdIfAvailable fires it when an ad is placed.
        switch (endModel.getType()) {
            case -1:
                break;

            case 0:
                ViewAnimations.animateByType(mAdPsRlytView, 3);
                mAdPsRlytView.setVisibility(VISIBLE);
                break;

            case 8:
                if (showViewListener != null) {
                    showViewListener.onGuideShown();
                }
                ViewAnimations.animateByType(mHotWordLayout, 3);
                mHotWordLayout.setVisibility(VISIBLE);
                break;

            case 18:
                mGuideFunctionLayout.setVisibility(GONE);
                if (showViewListener != null) {
                    showViewListener.onGuideShown();
                }
                ViewAnimations.animateByType(mMulitpleAdLayout, 3);
                mMulitpleAdLayout.setVisibility(VISIBLE);
                break;

            case 14:
                mGuideFunctionLayout.setVisibility(GONE);
                break;

            case 12:
            case 11:
            case 13:
            case 10:
                // Searches this view's own tree without a container animation, so the bounce
                // starts right away.
                bindBeamViews(this, false);
                startMoreAnimation();
                // falls through
            default:
                if (showViewListener != null) {
                    showViewListener.onGuideShown();
                }
                ViewAnimations.animateByType(mGuideFunctionLayout, 3);
                mGuideFunctionLayout.setVisibility(VISIBLE);
                break;
        }
    }

    protected void addGuideView(View view, LayoutParams params) {
        // Uses the centred wrap-content params built by showGuideItem; each call adds one more
        // child to the guide container.
        mGuideLayout.addView(view, params);
    }

    /**
     * The resource-id form serves fixed texts; the String form below serves types whose text is
     * formatted at runtime.
     */
    protected void setGuideText(int title, int content, int action) {
        mTitleTv.setText(title);
        mContentTv.setText(content);
        mActionTv.setText(action);
    }

    protected void setGuideText(String title, String content, String action) {
        mTitleTv.setText(title);
        mContentTv.setText(content);
        mActionTv.setText(action);
    }

    /**
     * Sets the ad sources used by the end page.
     */
    public void setAdProviders(NativeAd controller, InterstitialAd ad,
                               List<ScreenState> nativeAdList, List<ContentState> bannerAdList) {
        // When the guide is already visible, the interstitial is not kept, so showInterstitialAd
        // returns false and onAdClosed never fires. Otherwise a null interstitial (no ad loaded)
        // gets no listener, and showInterstitialAd returns false so the guide shows at once.
        if (endModel.isVisible()) {
            // The controller is kept in both branches, so ad-only types still work when the guide
            // is already visible.
            this.adController = controller;
        } else {
            this.interstitialAd = ad;
            // The listener lets onAdClosed schedule the deferred guide.
            if (ad != null) this.interstitialAd.setListener(this);
            this.adController = controller;
        }
        // judge 多条广告的条件
        if (endModel.getPinned()) {
            // Without a pinned model these stay null, and type 18 then shows no native or banner
            // ads.
            this.nativeAdList = nativeAdList;
            this.bannerAdList = bannerAdList;
        }
    }

    private void loadNativeAds() {
        // Spacing depends on the count. One ad gets no decoration; two get a two-column grid with
        // the two-ad margin; three to six get a two-column grid with the larger margin; seven or
        // more get three columns. For example, 4 ads give GridSpacingDecoration(2,
        // ad_item_more_margin). The adapter builds the layout manager for the same count, and the
        // view cache equals the count, so off-screen cards are cached rather than rebound.
        int adCount = nativeAdList.size();
        nativeAdAdapter = new AdCardAdapter(getContext());
        nativeAdAdapter.setListener(this);
        nativeAdAdapter.addAds(nativeAdList);
        if (adCount > 1) {
            int adMargin = R.dimen.ad_item_more_margin;
            if (adCount == 2) {
                adMargin = R.dimen.ad_item_two_margin;
            }
            if (adCount > 6) {
                mNativeAdRecycler.addItemDecoration(new GridSpacingDecoration(3,
                        (int) (getResources().getDimension(adMargin)), false));
            } else {
                mNativeAdRecycler.addItemDecoration(new GridSpacingDecoration(2,
                        (int) (getResources().getDimension(adMargin)), false));
            }
        }
        nativeLayoutManager = nativeAdAdapter.createLayoutManager(getContext(), adCount);
        mNativeAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mNativeAdRecycler.setLayoutManager(nativeLayoutManager);
        mNativeAdRecycler.setAdapter(nativeAdAdapter);
        mNativeAdRecycler.setItemViewCacheSize(adCount);
    }

    private void loadBannerAds() {
        // Banners stack in a vertical list, with a spacing decoration whose only non-zero value is
        // layout_dimens_6.
        bannerAdAdapter = new BannerAdapter(getContext());
        bannerAdAdapter.addBanners(bannerAdList);
        mBannerAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mBannerAdRecycler
                .setLayoutManager(new LinearLayoutManager(getContext()));
        mBannerAdRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
                (int) getResources().getDimension(R.dimen.layout_dimens_6)));
        mBannerAdRecycler.setAdapter(bannerAdAdapter);
    }

    public boolean showInterstitialAd() {
        scanInterstitialShown = true;
        // Returns true only when an interstitial was set and has finished loading; callers treat
        // false as a cue to show the guide themselves. Analytics fire only when the ad is actually
        // shown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            AnalyticsTracker.umeng().trackEvent("cloud_scan_interstitial_show");
            AnalyticsTracker.appsFlyer().trackEvent("一键扫描插屏广告展示");
            return true;
        } else {
            return false;
        }
    }

    // tries to show the interstitial again after 2.5 s
    public void postShowInterstitial() {
        // Posting through the weak handler lets onDetachedFromWindow cancel the retry; its result
        // is ignored, so a retry with no loaded ad does nothing.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                showInterstitialAd();
            }
        }, 2500);
    }
    /*---------------------------
     *
     * Method for ad controller
     *
     *-------------------------*/

    private boolean showAdIfAvailable() {
        // Places the ad into mAdPsRlytView with the end-page ad item layout, then finds the button
        // and beam views inside that container. It plays the container's entrance animation, which
        // in turn starts the button loop. When false is returned, nothing is changed.
        if (adController != null && adController.isLoaded()) {
            adController.showIn(R.layout.layout_endpage_ad_item, mAdPsRlytView);
            if (showViewListener != null) {
                showViewListener.onGuideShown();
            }
            bindBeamViews(mAdPsRlytView, true);
            return true;
        }

        return false;
    }

    private void showNativeAds() {
        // Bails out on a null or empty list; once every ad reports loaded, the adapter is
        // refreshed and loadAds(true) is used, otherwise loadAds(false).
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            return;
        }
        // show multiple native ads
        loadNativeAds();
        if (nativeAdAdapter.isAllLoaded()) {
            nativeAdAdapter.notifyDataSetChanged();
            nativeAdAdapter.loadAds(true);
        } else {
            nativeAdAdapter.loadAds(false);
        }
    }

    private void showBannerAds() {
        // Same flow as the native ads: skip an empty list, otherwise refresh and use true only
        // when all banners are loaded.
        if (bannerAdList == null || bannerAdList.isEmpty()) {
            return;
        }

        loadBannerAds();
        if (bannerAdAdapter.isAllLoaded()) {
            bannerAdAdapter.notifyDataSetChanged();
            bannerAdAdapter.loadBanners(true);
        } else {
            bannerAdAdapter.loadBanners(false);
        }
    }

    private void bindBeamViews(ViewGroup parent, boolean bindContain) {
        // The fields point into whichever tree was searched last.
        moreLayout = (RelativeLayout) parent.findViewById(R.id.rl_endview_more);
        middleBeamImg = (ImageView) parent.findViewById(R.id.endview_action_middle_beam_img);
        underBeamImg = (ImageView) parent.findViewById(R.id.endview_action_under_beam_img);
        lowerBeamImg = (ImageView) parent.findViewById(R.id.endview_action_lower_beam_img);
        // The bounce starts from the entrance animation's end callback, not here, so the button
        // animates only after the ad container has flown in.
        if (bindContain) {
            adViewContainer = (RelativeLayout) parent.findViewById(R.id.rl_ad_view_contain);
            AnimationSet animationSet =
                    (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.endview_ad_contain);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) { }

                @Override public void onAnimationEnd(Animation animation) {
                    startMoreAnimation();
                }

                @Override public void onAnimationRepeat(Animation animation) {
                }
            });
            adViewContainer.startAnimation(animationSet);
        }
    }

    private void startMoreAnimation() {
        // Cancels any running chain first, so a second call restarts the loop instead of running
        // two chains at once.
        cancelBeamAnimation();
        AnimatorSet bounceSet = ViewAnimations.createBounceInAnimator(moreLayout);
        bounceAnimator = bounceSet;
        bounceSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                startUnderBeamAnimation();
            }
        });
        bounceSet.start();
    }

    private void cancelBeamAnimation() {
        ViewAnimations.cancelAnimator(bounceAnimator);
        ViewAnimations.cancelAnimator(underBeamAnimator);
        ViewAnimations.cancelAnimator(middleBeamAnimator);
    }

    private void startUnderBeamAnimation() {
        // Under and middle slides start each other at their ends, forming an endless loop that
        // only cancelBeamAnimation stops; the slide distance is moreLayout's width at the moment
        // each slide starts.
        underBeamAnimator = ViewAnimations
                .createSlideImagesAnimator(underBeamImg, lowerBeamImg, moreLayout.getWidth());
        underBeamAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                startMiddleBeamAnimation();
            }
        });
        underBeamAnimator.start();
    }

    private void startMiddleBeamAnimation() {
        middleBeamAnimator =
                ViewAnimations.createImageSlideAnimator(middleBeamImg, moreLayout.getWidth());
        middleBeamAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                startUnderBeamAnimation();
            }
        });
        middleBeamAnimator.start();
    }

    public boolean isScanInterstitialShown() {
        // True after any showInterstitialAd call, even one where no ad was loaded.
        return scanInterstitialShown;
    }

    /**
     * The empty ad callbacks below exist only to satisfy the listener interfaces.
     */
    @Override public void onAdLoaded() {
    }

    @Override public void onAdOpened() {
    }

    @Override public void onAdSelected(ScreenState model) {
    }

    @Override public void onAdFailed(String error) {
    }

    @Override public void onAdClicked() {
    }

    //interstial广告关闭了
    @Override public void onAdClosed() {
        //延迟半秒 展现 之前隐藏的广告条 引导等
        if (!endModel.getChecked()) {
            // The 500 ms delay and message code 8192 must match onMessage; a checked model gets no
            // guide after the ad closes.
            handler.sendEmptyMessageDelayed(8192, 500);
        }
    }

    @Override public void onMessage(Message msg) {
        // Only this code is handled; any other message is ignored.
        if (msg.what == 8192) {
            showGuideItem();
        }
    }

    public EndViewModel getEndModel() {
        return endModel;
    }

    public void setEndModel(EndViewModel model) {
        // Must precede setAdProviders and refreshGuide, which read the model directly.
        this.endModel = model;
    }

    public void setOnShowViewListener(OnGuideShowListener listener) {
        this.showViewListener = listener;
    }

    public void setOnClickListener(OnGuideActionListener listener) {
        // This overload takes an OnGuideActionListener, so it sits beside View.setOnClickListener
        // rather than replacing it.
        this.clickListener = listener;
    }

    /**
     * onResultItemSelected receives hot word taps; onGuideActionSelected receives action button
     * taps with the model type.
     */
    public interface OnGuideActionListener {
        void onResultItemSelected(HotWord item);

        void onGuideActionSelected(int type);
    }

    /**
     * Fired when a guide or ad becomes visible; ad types fire it from showAdIfAvailable rather
     * than from updateGuideVisibility.
     */
    public interface OnGuideShowListener {
        void onGuideShown();
    }

    @Override public void onBtnViewAnimation(View parentView) {
        // Searches from the root of the given view, so the button and beams are found anywhere in
        // the window, then restarts the loop.
        bindBeamViews((ViewGroup) parentView.getRootView(), false);
        startMoreAnimation();
    }
}
