package com.lorlebex.sdk.network;

/**
 * Progress callbacks for a scan task: a begin signal followed by numeric updates.
 */
public abstract class ScanTaskListener {

    public abstract void onBegin();

    public abstract void onUpdate(int p);
}
