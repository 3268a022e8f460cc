package com.solvaria.config;

/**
 * What the app tells the lock screen about its features (ScreenLockManager.addListener).
 */
public interface LockScreenData {

    boolean isShowLockAds();
}
