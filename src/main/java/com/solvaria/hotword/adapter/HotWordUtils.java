/*
 * Static helpers that keep only hot word items with a non-empty image URL and draw nine items at
 * random without repeats; hasEnoughItems checks that the filtered list can supply those nine.
 */
package com.solvaria.hotword.adapter;

import android.text.TextUtils;

import com.solvaria.config.HotWordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotWordUtils {

    public static boolean hasEnoughItems(List<HotWordItem> items) {
        return filterValid(items).size() >= 9;
    }

    public static List<HotWordItem> filterValid(List<HotWordItem> items) {
        List<HotWordItem> copyList = new ArrayList<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            HotWordItem item = items.get(i);
            if (isValid(item)) {
                copyList.add(item);
            }
        }
        return copyList;
    }

    public static boolean isValid(HotWordItem item) {
        // TextUtils.isEmpty counts both null and "" as empty.
        return !TextUtils.isEmpty(item.getImageUrl());
    }

    public static List<HotWordItem> pickRandomItems(List<HotWordItem> mWhole) {
        if (mWhole == null) return null;
        List<HotWordItem> mItems = new ArrayList<HotWordItem>();
        // used marks indices already drawn, and mWhole must hold at least nine items for nine
        // distinct draws to exist.
        boolean[] used = new boolean[mWhole.size()];
        for (int i = 0; i < 9; i++) {
            Random r = new Random();
            int randnum = r.nextInt(mWhole.size());
            while (used[randnum]) {
                randnum = r.nextInt(mWhole.size());
            }
            used[randnum] = true;
            mItems.add(i, mWhole.get(randnum));
        }
        return mItems;
    }
}
