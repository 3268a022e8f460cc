/*
 * Fragment for an end-of-task page. It shows a title, text and a rotating icon taken from an
 * EndViewModel. Below them are a native-ad header view, a list of guide items and the presenter's
 * end-view section. When the icon rotation ends, the fragment either shows a loaded interstitial
 * or schedules continueRunnable; closing the interstitial schedules it as well. A click on a
 * feature item, a native item or a hot word finishes the host activity and then opens the chosen
 * screen or posts a search. A click on the rate row updates notification settings through the
 * presenter.
 */
package antivirus.power.security.booster.applock.endpage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.data.endviewsource.model.AppSection;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.endviewsource.model.OtherSection;
import antivirus.power.security.booster.applock.data.endviewsource.model.ResultItem;
import antivirus.power.security.booster.applock.data.endviewsource.model.SectionBase;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.optimize.NativeAdModel;
import antivirus.power.security.booster.applock.data.optimize.OptimizeRateItem;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeItemDelegate;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeRateItemDelegate;
import antivirus.power.security.booster.applock.endpage.adapter.EndHotWordDelegate;
import antivirus.power.security.booster.applock.endpage.adapter.EndNativeFunctionDelegate;
import antivirus.power.security.booster.applock.endpage.adapter.EndPageAdapter;
import antivirus.power.security.booster.applock.data.search.SearchWord;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.password.AppLockVerifyPasswordActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvaria.ads.InterstitialAd;
import com.solvaria.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class EndNativeFragment extends BaseFragment implements DeviceOptimizeItemDelegate.ItemClickListener,
    DeviceOptimizeRateItemDelegate.RateClickListener, EndViewScreenContract.ScreenView, EndNativeFunctionDelegate.EndFunctionItemListener, EndHotWordDelegate.EndHotWordListener {

    @BindView(R.id.common_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.end_page_tittle_tv)
    TextView mItemTittle;

    @BindView(R.id.end_page_tittle_to_tv)
    TextView mItemTittleTo;

    @BindView(R.id.end_page_info_tv)
    TextView mItemInfo;

    @BindView(R.id.end_page_info_to_tv)
    TextView mItemInfoTo;

    @BindView(R.id.end_page_back_img)
    ImageView mItemBack;

    @BindView(R.id.end_page_icon_img)
    ImageView mItemIcon;

    /**
     * Set only through setPresenter; initViews finishes the activity if it is still null.
     */
    private EndViewScreenContract.ScreenPresenter presenter;
    private com.solvaria.ad.adapter.HeaderFooterAdapter<SectionBase> wrapperAdapter;
    private EndPageAdapter adapter;
    /**
     * Backing list shared with EndPageAdapter: guide items come first, and the end-view section is
     * the last entry.
     */
    private List<SectionBase> items = new ArrayList<>();
    private OtherSection dataStore;
    private SectionBase currentItem;
    private NativeAd adManager;
    private InterstitialAd interstitial;
    private View headerView;
    private Runnable pendingRunnable;
    /**
     * Posted on the RecyclerView 200 ms after the icon animation ends without an ad, or after the
     * interstitial closes. onDestroy removes it together with pendingRunnable.
     */
    private Runnable continueRunnable;
    /**
     * Created by setupIconAnimation and started by bindEndViewData, so the setup must run first.
     */
    private ObjectAnimator iconAnimator;
    /**
     * Read from the "EXTRA_ENDVIEW_MODEL" argument. setAds and bindEndViewData both dereference
     * it, so it must be set before either runs.
     */
    private EndViewModel viewModel;

    /**
     * setPresenter must run before this method. Without a presenter or arguments the activity
     * finishes at once.
     */
    @Override
    protected void initViews(View root) {
        if (presenter == null) {
            getActivity().finish();
            return;
        }

        if (getArguments() == null) {
            getActivity().finish();
            return;
        }

        // The model is read before setAds because setAds branches on viewModel.isVisible().
        viewModel = getArguments().getParcelable("EXTRA_ENDVIEW_MODEL");
        ((BaseActivity)getActivity()).setStatusBarColor(R.color.common_end_page_status_bar_color);
        setAds(presenter.getNativeAd(), presenter.getInterstitialAd());
        // The animator must exist before bindEndViewData, at the end of this method, starts it.
        setupIconAnimation();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items.clear();
        // The list is cleared first so a repeated call does not duplicate entries; the end-view
        // section is then appended after the guide items.
        items.addAll(presenter.getGuideItems());
        currentItem = presenter.getEndViewModel();
        items.add(currentItem);

        adapter = new EndPageAdapter(getContext(), items, this, this, this, this);
        // The adapter is wrapped so a header view can sit above the list items; the wrapper, not
        // the inner adapter, is what the RecyclerView gets.
        wrapperAdapter = new com.solvaria.ad.adapter.HeaderFooterAdapter<>(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);

        // Inflated against the RecyclerView to get its layout params but not attached, because the
        // wrapper adds it as a header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.end_native_ad_item, mRecyclerView, false);

        View footer = LayoutInflater.from(getContext()).inflate(R.layout.common_recycler, mRecyclerView, false);
        wrapperAdapter.addHeader(headerView);
        wrapperAdapter.notifyDataSetChanged();
        bindEndViewData();
    }

    private void setupIconAnimation() {
        iconAnimator = ViewAnimations.createRotationYAnimator(mItemIcon, 0f, 359f, 1, 700);

        iconAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onIconAnimationEnd();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fills the header texts and icon from viewModel, then starts the icon rotation, whose end
     * leads to onIconAnimationEnd.
     */
    public void bindEndViewData() {
        mItemTittle.setText(viewModel.getTitle());
        mItemInfo.setText(viewModel.getContent());
        mItemIcon.setImageResource(viewModel.getResId());

        int iconId = viewModel.getResId();
        if (iconId != 0) {
            mItemIcon.setImageResource(iconId);
        }
        iconAnimator.start();
    }

    private void onIconAnimationEnd() {
        // With no interstitial, which is always the case when the model is visible, or with one
        // not yet loaded, the page continues after 200 ms. Otherwise the ad is shown, and
        // continuing waits for onAdClosed.
        if (interstitial == null || !interstitial.isLoaded()) {
            mRecyclerView.postDelayed(continueRunnable, 200);
        } else {
            interstitial.show();
            AnalyticsTracker.umeng().trackEvent("cloud_scan_interstitial_show");
            AnalyticsTracker.appsFlyer().trackEvent("一键扫描插屏广告展示");
        }
    }

    /**
     * For a visible model only the native ad is stored. Otherwise the interstitial is stored too,
     * and its close callback schedules continueRunnable.
     */
    public void setAds(NativeAd banner, InterstitialAd interstitial) {
        if (viewModel.isVisible()) {
            this.adManager = banner;
        } else {
            this.adManager = banner;
            this.interstitial = interstitial;
            // The interstitial passed in must be non-null here, because its listener is set
            // without a check.
            this.interstitial.setListener(new InterstitialAd.InterstitialAdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed(String reason) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    mRecyclerView.postDelayed(continueRunnable, 200);
                }

                @Override
                public void onAdClicked() {

                }
            });
        }

    }

    @Override
    public void setPresenter(EndViewScreenContract.ScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.refresh();
    }

    @OnClick(R.id.end_page_back_img)
    public void onClickEndViewBack() {
        getActivity().finish();
    }

    @Override
    public void onItemClick(NativeAdModel item) {
        getActivity().finish();
        switch (item.getHeight()) {
            case 0:
                presenter.markShown();
                dataStore.getItems().remove(item);
                wrapperAdapter.notifyDataSetChanged();
                break;
            case 1:
                openOneKeyScan();
                break;
            case 2:
                openOneKeyScan();
                break;
            // Boost
            case 3:
                BoostActivity.start(getContext());
                break;
            // CPU
            case 4:
                CpuActivity.start(getContext());
                break;
            case 5:
                openOneKeyScan();
                break;
            // Applock
            case 6:
                // When the presenter reports isLoaded, the lock manager opens directly; otherwise
                // the password check screen comes first.
                if (presenter.isLoaded()) {
                    ApplockManagerActivity.start(getContext(), 0);
                } else {
                    AppLockVerifyPasswordActivity.start(getContext(), 0);
                }
                break;
            // Notify
            case 7:
                NoticeSettingActivity.start(getContext(), false);
                break;
            // Battery
            case 8:
                BatteryActivity.launch(getContext());
                break;
        }
    }
    private void openOneKeyScan() {
        OneKeyActivity.launch(getContext());
    }

    @Override
    public void onRateClick(OptimizeRateItem item) {
        presenter.setNotifyEnabled(true);
    }

    @Override
    public void onItemClick(ResultItem item) {
        getActivity().finish();
        switch (item.getType()) {
            case 0:
                BoostActivity.start(getContext());
                break;
            case 1:
                CpuActivity.start(getContext());
                break;
            case 2:
                BatteryActivity.launch(getContext());
                break;
        }
    }

    @Override
    public void onHotWordClick(HotWord hotWord) {
        getActivity().finish();
        String url = presenter.formatHotWord(hotWord);

        SearchWord searchWord = new SearchWord()
            .setTitle(hotWord.getTitle())
            .setKeyword(hotWord.getKeyword())
            .setCoverImageUrl(hotWord.getCoverImageUrl())
            .setSearchUrl(url)
            .setHotWord(true)
            .setVerifyPassword(false)
            .setSource("source_browser_hot_word");

        EventBus.getInstance().post(searchWord);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onPageHidden();
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(pendingRunnable);
            mRecyclerView.removeCallbacks(continueRunnable);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.end_native_fragment;
    }
}
