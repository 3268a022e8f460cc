package com.solvaria.config;

/**
 * The lock screen's hot-word config as Gson reads it from the stored hot-word JSON
 * (LockScreenController.parseLockConfig). The lock screen reads none of its entries yet.
 */
public class HotWordList {
}
