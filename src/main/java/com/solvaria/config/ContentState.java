package com.solvaria.config;

import com.solvaria.ads.BannerAd;

/**
 * One banner slot of an ad list: its position, its banner, whether its load has finished
 * (visible) and whether it has been shown (ready).
 */
public class ContentState {
    private int index;
    private BannerAd data;
    private boolean visible;
    private boolean ready;

    public ContentState setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ContentState setData(BannerAd data) {
        this.data = data;
        return this;
    }

    public BannerAd getData() {
        return data;
    }

    public ContentState setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public ContentState setReady(boolean ready) {
        this.ready = ready;
        return this;
    }

    public boolean isReady() {
        return ready;
    }
}
