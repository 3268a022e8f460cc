package com.solvaria.ad.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solvaria.ResourceIds;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ScreenState;

/**
 * 这个保持者的目的是当广告加载到适配器时，管理广告的充填。
 */
public class AdCardViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout adContainer;

    AdCardViewHolder(View itemView) {
        super(itemView);
        adContainer = (RelativeLayout) itemView.findViewById(ResourceIds.id.ad_card_view);
    }

    /**在将广告添加到适配器时管理广告的填充。 */
    void bindAd(final ScreenState ad, AdAdapter.AdClickListener listener) {
        NativeAd nad = ad.getModel();
        // 检查是否加载Ad模块并呈现
        if (nad.isLoaded() ) {
            // showing marks an ad that has been placed; a loaded ad is placed on every bind, so a
            // recycled holder never shows another ad's card.
            adContainer.setVisibility(View.VISIBLE);
            ad.setShowing(true);
            nad.showIn(ad.getLevel(), adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        // 给CTA按钮播放动画
        Button cta = (Button) adContainer.findViewById(ResourceIds.id.empathy_lib_ads_action_text);
        // The animation callback runs on every bind where the button has text, including rebinds
        // of an ad that is already shown.
        if (cta != null && !TextUtils.isEmpty(cta.getText()) && listener != null) {
            listener.onBtnViewAnimation(cta);
        }
    }
}
