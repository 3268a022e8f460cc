package com.lorlebex.sdk.data;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One APK as the SDK knows it: package, file hash and path, version, installer and signer
 * certificates. Sent to the cloud through toJson and kept in the database by the Dao.
 */
public class AppInfo {

    private String packageName;
    private String appName;
    private String md5;
    private String path;
    private long size;
    private boolean systemApp;
    private int versionCode;
    private String versionName;
    private String vector;
    private String installer;
    private List<String> certSha1s = new ArrayList<String>();
    private List<CertInfo> certInfos = new ArrayList<CertInfo>();

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * The version as shown to people, that is the version name.
     */
    public String getVersion() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVector() {
        return vector;
    }

    public void setVector(String vector) {
        this.vector = vector;
    }

    public String getInstaller() {
        return installer;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public List<String> getCertSha1s() {
        return certSha1s;
    }

    public void addCertSha1(String sha1) {
        certSha1s.add(sha1);
    }

    public void setCertInfos(List<CertInfo> certInfos) {
        this.certInfos = certInfos;
    }

    /**
     * The package entry of a scan or uninstall request. For an installed package (cloudOnly
     * false) the app label is read from the package manager first, so the results carry it.
     */
    public JSONObject toJson(Context context, boolean cloudOnly) throws JSONException {
        if (!cloudOnly && appName == null) {
            try {
                PackageManager pm = context.getPackageManager();
                appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: no label
            }
        }
        JSONObject json = new JSONObject();
        json.put("package_name", packageName);
        json.put("md5", md5);
        json.put("size", size);
        json.put("version_code", versionCode);
        json.put("version_name", versionName);
        json.put("system_app", systemApp);
        json.put("installer", installer);
        JSONArray sha1s = new JSONArray();
        for (String sha1 : certSha1s) {
            sha1s.put(sha1);
        }
        json.put("cert_sha1", sha1s);
        JSONArray certs = new JSONArray();
        for (CertInfo certInfo : certInfos) {
            certs.put(certInfo.toJson());
        }
        json.put("certs", certs);
        return json;
    }
}
