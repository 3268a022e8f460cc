package com.solvaria.ad.model;

import java.util.List;

/**
 * The ad slots of one placement, as the config server sends them and RemoteConfigSource stores
 * them.
 */
public class AdGroup {
    private List<AdIds> ads;

    public List<AdIds> getAds() {
        return ads;
    }

    public void setAds(List<AdIds> ads) {
        this.ads = ads;
    }
}
