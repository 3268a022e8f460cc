package com.solvaria.ad.model;

/**
 * The ad unit ids of one ad slot, in the order they are tried.
 */
public class AdIds {
    private String[] adId;

    public String[] getAdId() {
        return adId;
    }

    public AdIds setAdId(String[] adId) {
        this.adId = adId;
        return this;
    }
}
