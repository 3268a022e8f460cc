package com.fast.android.boostlibrary.core;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

/**
 * Finds which of the given packages are running now.
 */
public interface ProcessScanner {

    interface Callback {
        void onScanned(List<RunningAppInfo> list);
    }

    /**
     * Scans on the caller's thread and hands the result to callback before returning. With
     * measureSize false the memory sizes are left at 0.
     */
    void scan(Callback callback, List<String> pkgs, boolean measureSize);
}
