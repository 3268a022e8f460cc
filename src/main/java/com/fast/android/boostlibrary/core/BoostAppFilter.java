package com.fast.android.boostlibrary.core;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

public class BoostAppFilter {

    /** A new list of the apps that may be boosted, in the given order. */
    public static List<RunningAppInfo> filter(List<RunningAppInfo> list) {
        List<RunningAppInfo> apps = new ArrayList<RunningAppInfo>();
        for (RunningAppInfo app : list) {
            if (app.getType() != RunningAppInfo.TYPE_EXCLUDED) {
                apps.add(app);
            }
        }
        return apps;
    }
}
