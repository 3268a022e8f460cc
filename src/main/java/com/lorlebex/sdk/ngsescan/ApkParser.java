/*
 * Passes an APK path to native code from the "apkparser" library, loaded on class initialization,
 * and returns doubles.
 */
package com.lorlebex.sdk.ngsescan;

public class ApkParser
{
    public native static double[] parseApk(String apkPath);
    static {
        System.loadLibrary("apkparser");
    }
}
