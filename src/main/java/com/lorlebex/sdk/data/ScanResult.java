package com.lorlebex.sdk.data;

import java.io.Serializable;

/**
 * The cloud verdict on one APK, matched by md5: score (8 and up is a virus), virus name, the
 * summary lines, whether the server wants a deep scan and whether it wants the sample uploaded
 * (missing). Serializable because ServiceBk sends it in the REAL_TIME_SCAN broadcast.
 */
public class ScanResult implements Serializable {

    private String packageName;
    private String md5;
    private String appName;
    private long size;
    private String path;
    private boolean systemApp;
    private String version;
    private int score;
    private String virusName;
    private String[] summary = new String[0];
    private int missing;
    private int deepScan;

    public ScanResult(String packageName, String md5) {
        this.packageName = packageName;
        this.md5 = md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMd5() {
        return md5;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getVirusName() {
        return virusName;
    }

    public void setVirusName(String virusName) {
        this.virusName = virusName;
    }

    public String[] getSummary() {
        return summary;
    }

    public void setSummary(String[] summary) {
        this.summary = summary;
    }

    /**
     * 1 while the server lacks the sample and wants it uploaded.
     */
    public int getMissing() {
        return missing;
    }

    public void setMissing(int missing) {
        this.missing = missing;
    }

    /**
     * 1 when the server asked for a deep scan of this APK.
     */
    public int needsDeepScan() {
        return deepScan;
    }

    public void setDeepScan(int deepScan) {
        this.deepScan = deepScan;
    }

    /**
     * The APK this result is about, as far as the result knows it; ScanManager looks the full
     * record up by its md5.
     */
    public AppInfo getAppInfo() {
        AppInfo appInfo = new AppInfo(packageName);
        appInfo.setMd5(md5);
        appInfo.setPath(path);
        appInfo.setSize(size);
        appInfo.setSystemApp(systemApp);
        return appInfo;
    }
}
