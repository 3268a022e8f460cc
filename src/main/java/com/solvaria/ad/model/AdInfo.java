package com.solvaria.ad.model;

/**
 * One ad placement of the ad config: the placement's key and the AdMob unit that serves it.
 */
public class AdInfo {
    private String adId;
    private String admobId;

    public String getAdId() {
        return adId;
    }

    public String getAdmobId() {
        return admobId;
    }
}
