/*
 * Reads the screen_boost_lock_native string array from the app's resources and returns it
 * unchanged to the caller.
 */
package com.solvaria.ads;

import android.content.Context;

import com.solvaria.ResourceIds;

public class AdResourceReader {

    public static String[] getScreenBoostStrings(Context context, int token) {
        // The array is read from resources again on every call; nothing is cached between calls.
        String[] trendingAppPaths = context.getResources()
                .getStringArray(ResourceIds.array.screen_boost_lock_native);
        if (token == 77828) {
            trendingAppPaths = context.getResources().getStringArray(ResourceIds.array.screen_boost_lock_native);
        }

        return trendingAppPaths;
    }
}
