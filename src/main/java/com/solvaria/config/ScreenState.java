package com.solvaria.config;

import com.solvaria.ads.NativeAd;

/**
 * One native-ad slot of an ad list: its position, its ad, the layout it is shown with, and
 * whether its ad has loaded (dismissed) and has been shown (showing).
 */
public class ScreenState {
    private int count;
    private NativeAd model;
    private int level;
    private boolean dismissed;
    private boolean showing;

    public ScreenState setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ScreenState setModel(NativeAd model) {
        this.model = model;
        return this;
    }

    public NativeAd getModel() {
        return model;
    }

    public ScreenState setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public ScreenState setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
        return this;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public ScreenState setShowing(boolean showing) {
        this.showing = showing;
        return this;
    }

    public boolean isShowing() {
        return showing;
    }
}
