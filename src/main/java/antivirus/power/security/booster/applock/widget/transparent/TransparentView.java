/*
 * Shows a grid of native ads inside a RelativeLayout. showAds wraps each ad id of an AdGroup in a
 * ScreenState, picks an item layout and column spacing from the ad count, starts each ad loading
 * and hands the list to an AdCardAdapter on the recycler. releaseAds destroys the ad objects
 * afterwards. The recycler field is filled by ButterKnife in onFinishInflate, so showAds must come
 * after inflation.
 */
package antivirus.power.security.booster.applock.widget.transparent;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvaria.ad.adapter.AdAdapter;
import com.solvaria.ad.adapter.AdCardAdapter;
import com.solvaria.ads.NativeAd;
import com.solvaria.ad.model.AdGroup;
import com.solvaria.ad.model.AdIds;
import antivirus.power.security.booster.applock.widget.decoration.GridSpacingDecoration;
import com.solvaria.config.ScreenState;

import java.util.ArrayList;
import java.util.List;

public class TransparentView extends RelativeLayout {
  @BindView(R.id.transparent_item_recycler) RecyclerView mNativeAdRecycler;

  /**
   * This list is not cleared here, so a second showAds call appends to the first call's items, and
   * the layout choice below counts all of them.
   */
  private List<ScreenState> adItems = new ArrayList<>();
  private AdAdapter adapter;

  public TransparentView(Context context) {
    this(context, null);
  }

  public TransparentView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  private RecyclerView.LayoutManager layoutManager;

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void showAds(AdGroup adGroup) {
    List<AdIds> ads = adGroup.getAds();
    int adsNum = ads.size();
    for (int i = 0; i < adsNum; i++) {
      adItems.add(new ScreenState().setCount(i)
          .setModel(NativeAd.createNativeAd(getContext(), ads.get(i).getAdId())));
    }

    int layoutID;

    // More than 6 items use the than_more layout, 3 to 6 use the more layout, exactly 2 use the
    // two layout, and 0 or 1 use the one layout; for example, 4 items pick the more layout.
    if (adItems.size() > 2) {
      if (adItems.size() > 6) {
        layoutID = R.layout.screen_lock_main_ad_item_than_more;
      } else {
        layoutID = R.layout.screen_lock_main_ad_item_more;
      }
    } else if (adItems.size() == 2) {
      layoutID = R.layout.screen_lock_main_ad_item_two;
    } else {
      layoutID = R.layout.screen_lock_main_ad_item_one;
    }

    for (ScreenState screenState : adItems) {
      screenState.setLevel(layoutID);
      // The listener only records the outcome on the item: dismissed is set true when the ad loads
      // and false when it fails.
      screenState.getModel().loadAdWithListener(new NativeAd.NativeAdListener() {
        @Override public void onAdLoaded() {
          screenState.setDismissed(true);
        }

        @Override public void onAdFailed(String error) {
          screenState.setDismissed(false);
        }

        @Override public void onAdOpened() {
        }

        @Override public void onAdClosed() {
        }

        @Override public void onAdClicked() {
        }
      });
    }
    adapter = new AdCardAdapter(getContext());
    adapter.addAds(adItems);

    // A single ad gets no spacing. Exactly 2 ads use the two margin and more use the more margin,
    // in 3 columns above 6 ads and 2 columns otherwise, so 5 ads get 2 columns with the more
    // margin.
    if (adsNum > 1) {
      int margin = R.dimen.ad_item_more_margin;
      if (adsNum == 2) {
        margin = R.dimen.ad_item_two_margin;
      }
      if (adsNum > 6) {
        mNativeAdRecycler.addItemDecoration(
            new GridSpacingDecoration(3, (int) getResources().getDimension(margin), false));
      } else {
        mNativeAdRecycler.addItemDecoration(
            new GridSpacingDecoration(2, (int) getResources().getDimension(margin), false));
      }
    }

    layoutManager = adapter.createLayoutManager(getContext(), adsNum);

    mNativeAdRecycler.setItemAnimator(new DefaultItemAnimator());
    mNativeAdRecycler.setLayoutManager(layoutManager);
    mNativeAdRecycler.setAdapter(adapter);
    // The cache size equals the ad count, so every card view can be kept instead of being recycled
    // when scrolled off.
    mNativeAdRecycler.setItemViewCacheSize(adsNum);
    if (adapter.isAllLoaded()) {
      adapter.notifyDataSetChanged();
      adapter.loadAds(true);
    } else {
      adapter.loadAds(false);
    }
  }

  public void releaseAds() {
    for (ScreenState transparentModel : adItems) {
      transparentModel.getModel().destroy();
    }
  }
}
