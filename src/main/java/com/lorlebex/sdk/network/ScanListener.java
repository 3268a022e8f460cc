package com.lorlebex.sdk.network;

import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.ScanResult;

import java.util.List;

/**
 * Callbacks for one scan: a start signal, progress, per-item and batch results, the full result
 * list, then finish.
 */
public abstract class ScanListener {

    public abstract void onStart();

    public abstract void onProgress(int p);

    public abstract void onResult(int len, int di, ScanResult scanResult2);

    public abstract void onBatchResult(int len, List<AppInfo> appInfos);

    public abstract void onResults(List<ScanResult> results);

    public abstract void onFinish();

}
