/*
 * Maps ad keys to AdMob unit ids in shared preferences. saveAdConfigs writes each AdInfo whose key
 * and unit are both non-empty, and loadAdConfig reads one of them back.
 */
package com.solvaria.ads;

import android.content.Context;
import android.text.TextUtils;

import com.solvaria.ad.model.AdInfo;
import com.solvaria.screen.PrefsUtil;

import java.util.List;

public class TempUnitAdapter {

    public static void saveAdConfigs(Context context, List<AdInfo> infos) {
        for (AdInfo info : infos) {
            // Entries missing either id are skipped rather than stored as empty text.
            if (TextUtils.isEmpty(info.getAdId())) {
                continue;
            }

            if (TextUtils.isEmpty(info.getAdmobId())) {
                continue;
            }

            // A later entry with the same key overwrites an earlier one, and keys missing from a
            // new list are left in place.
            PrefsUtil.putString(context, info.getAdId(), info.getAdmobId());
        }
    }

    public static String loadAdConfig(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        // The empty default means that a missing key and an empty stored value look the same to
        // callers.
        String val = PrefsUtil.getString(context, key, "");
        if (TextUtils.isEmpty(val)) {
            return "";
        }

        return val;
    }
}
