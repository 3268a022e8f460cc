package com.lorlebex.sdk.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.math.BigInteger;

public class PackageUtils {

    /**
     * Returns null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return packageInfo;
    }

    /**
     * A package that is not installed counts as non-system.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        PackageInfo pi = getPackageInfo(context, packageName);
        if (pi == null) {
            return false;
        }

        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return isSysApp;
    }

    /**
     * Uppercase hex with two digits per byte, leading zeros kept, colon-separated: {0x0A, 0xFF}
     * gives "0A:FF".
     */
    public static String toHexString(byte[] bytes) {
        BigInteger bi = new BigInteger(1, bytes);
        String macAddr = String.format("%0" + (bytes.length << 1) + "X", bi);
        String mac = formatMacAddress(macAddr);
        return mac;
    }

    /**
     * Puts a colon before every third, fifth, and later odd-numbered character: "0AFF1" becomes
     * "0A:FF:1".
     */
    public static String formatMacAddress(String macAddr) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        char[] chars = macAddr.toCharArray();
        for(char c: chars) {
            if(i == 2) {
                sb.append(":");
                sb.append(c);
                i = 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }
}
