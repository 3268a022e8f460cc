package com.fast.android.boostlibrary.utils;

import com.fast.android.boostlibrary.core.BoostAppFilter;
import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListHelper {

    /** A new list, largest memory first. */
    public static List<RunningAppInfo> sort(List<RunningAppInfo> list) {
        List<RunningAppInfo> sorted = new ArrayList<RunningAppInfo>(list);
        Collections.sort(sorted, new Comparator<RunningAppInfo>() {
            @Override
            public int compare(RunningAppInfo a, RunningAppInfo b) {
                return Long.valueOf(b.getMemorySize()).compareTo(a.getMemorySize());
            }
        });
        return sorted;
    }

    /** A new list of the apps that may be boosted, largest memory first. */
    public static List<RunningAppInfo> filterBoostable(List<RunningAppInfo> list) {
        return sort(BoostAppFilter.filter(list));
    }

    public static List<String> getPackageNames(List<RunningAppInfo> list) {
        List<String> names = new ArrayList<String>();
        for (RunningAppInfo app : list) {
            names.add(app.getPackageName());
        }
        return names;
    }
}
