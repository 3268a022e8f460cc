package antivirus.power.security.booster.applock.data.configsource.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The common query values of the config and hot-word requests; toMap holds only the values set.
 */
public class ConfigParams {
    private final Map<String, Object> values = new HashMap<>();

    public void setCountry(String country) {
        values.put("country", country);
    }

    public void setPackageName(String packageName) {
        values.put("package_name", packageName);
    }

    public void setVersionCode(String versionCode) {
        values.put("version_code", versionCode);
    }

    public void setClientType(String clientType) {
        values.put("client_type", clientType);
    }

    public void setOsVersion(String osVersion) {
        values.put("os_version", osVersion);
    }

    public void setSdkVersion(String sdkVersion) {
        values.put("sdk_version", sdkVersion);
    }

    public void setTimestamp(String timestamp) {
        values.put("timestamp", timestamp);
    }

    public void setAndroidId(String androidId) {
        values.put("android_id", androidId);
    }

    public void setAid(String aid) {
        values.put("aid", aid);
    }

    public void setDeviceId(String deviceId) {
        values.put("device_id", deviceId);
    }

    public void setAdvertisingId(String advertisingId) {
        values.put("advertising_id", advertisingId);
    }

    public void setLocale(String locale) {
        values.put("locale", locale);
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(values);
    }
}
