package com.lorlebex.sdk.network;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorlebex.sdk.NetworkUtils;
import com.lorlebex.sdk.data.ExtraInfo;
import com.lorlebex.sdk.service.ServiceApkUpload;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers that read device identifiers, permission state and location. collectInfo fills
 * the requested extra info fields from them.
 */
public class DeviceInfo extends NetworkUtils {



    /**
     * Get apikey from Manifest
     */
    protected static String getApiKey(Context ctx) {
        // Stays "" when the manifest has no meta-data at all. A bundle without the key yields null
        // instead.
        String key = "";
        try {
            ApplicationInfo app = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            key = bundle.getString("com.lorlebex.ApiKey");
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.e("TL", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            android.util.Log.e("TL", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return key;
    }

    /**
     * Builds one ExtraInfo per requested field, in request order, duplicates included. Unknown
     * names, and location fields without a location permission, are still added with no value set.
     */
    protected static List<ExtraInfo> collectInfo(Context ctx, String[] fields) {
        List<ExtraInfo> infos = new ArrayList<ExtraInfo>();

        for(String f: fields) {
            ExtraInfo info = new ExtraInfo(f);
            String value = null;
            switch (f) {
                case "imei":
                    value = getImei(ctx);
                    info.setValue(value);
                    break;
                case "imsi":
                    value = getImsi(ctx);
                    info.setValue(value);
                    break;
                case "mac_address":
                    value = getMacAddress("wlan0");
                    info.setValue(value);
                    break;
                case "sim_serial":
                    value = getSimSerial(ctx);
                    info.setValue(value);
                    break;
                case "network_type":
                    value = getNetworkType(ctx);
                    info.setValue(value);
                    break;
                case "phone_number":
                    value = getPhoneNumber(ctx);
                    info.setValue(value);
                    break;
                case "carrier":
                    value = getCarrier(ctx);
                    info.setValue(value);
                    break;
                case "longitude":
                    // Longitude and latitude are read separately, so asking for both queries the
                    // location manager twice.
                    if(hasFineLocationPermission(ctx) || hasCoarseLocationPermission(ctx)) {
                        Double[] lonlat = getLocation(ctx);
                        if (lonlat != null) {
                            // getLocation returns {longitude, latitude}, so index 0 is longitude.
                            info.setValue(lonlat[0].toString());
                        }
                    }
                    break;
                case "latitude":
                    if(hasFineLocationPermission(ctx) || hasCoarseLocationPermission(ctx)) {
                        Double[] lonlat = getLocation(ctx);
                        if (lonlat != null) {
                            info.setValue(lonlat[1].toString());
                        }
                    }
                    break;
                default:
            }
            infos.add(info);
        }
        return infos;
    }

    /**
     * Returns null when the platform has no ANDROID_ID. Otherwise returns the shifted form
     * produced by encrypt.
     */
    public static String getAndroidId(Context ctx) {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);


        if (androidId != null) {
            androidId = encrypt(androidId);
        }
        return androidId;

    }


    /**
     * Lowercases the input, then shifts letters and digits forward by two with wrap-around: "a9z"
     * becomes "c1b". Other characters pass through unchanged. decrypt reverses this, though only
     * to the lowercased text.
     */
    private static String encrypt(String before) {
        before = before.toLowerCase();
        StringBuffer sb = new StringBuffer();
        int length = before.length();
        for (int i = 0; i < length; i++) {
            char c = before.charAt(i);
            char sc_item = c;
            if (c >= 'a' && c <= 'z') {
                sc_item = (char) (c + 2);
                if (sc_item > 'z') {
                    sc_item = (char) (c - (26 - 2));
                }
            }

            if (c >= '0' && c <= '9') {
                sc_item = (char) (c + 2);
                if (sc_item > '9') {
                    sc_item = (char) (c - (10 - 2));
                }
            }

            sb.append(sc_item);
        }
        String after = sb.toString();
        return after;
    }


    /*
     * Get the MAC address of the given interface, or of the first one when no name is given */
    protected static String getMacAddress(String interfaceName) {
        // Returns "" when no interface matches, or when the interface list throws.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                // Only the first matching interface is examined. If it has no hardware address the
                // result is "" without trying the others.
                if (mac==null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx=0; idx<mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                return buf.toString();
            }
        } catch (Exception ex) { }
        return "";
    }



    /**
     * When this is false, the telephony getters below return "" without touching TelephonyManager.
     */
    protected static boolean hasPhoneStatePermission(Context context) {
        boolean result = (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        return result;
    }

    protected static boolean hasFineLocationPermission(Context context) {
        boolean result = (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        return result;
    }

    protected static boolean hasCoarseLocationPermission(Context context) {
        boolean result = (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        return result;
    }

    protected static String getImei(Context ctx) {
        if( hasPhoneStatePermission(ctx) ) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            return imei;
        } else {
            return "";
        }

    }
    protected static String getImsi(Context ctx) {
        if( hasPhoneStatePermission(ctx) ) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telephonyManager.getSubscriberId();
            return imsi;
        }else {
            return "";
        }
    }
    protected static String getSimSerial(Context ctx) {
        if( hasPhoneStatePermission(ctx) ) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String sim_serial = telephonyManager.getSimSerialNumber();
            return sim_serial;
        }else {
            return "";
        }
    }
    protected static String getNetworkType(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives "". Otherwise this is the platform's type name for the active
        // network.
        String networkType = activeNetworkInfo != null ? activeNetworkInfo.getTypeName() : "";
        return networkType;
    }

    protected static String getPhoneNumber(Context ctx) {
        if(hasPhoneStatePermission(ctx)) {
            TelephonyManager tMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String mPhoneNumber = tMgr.getLine1Number();
            return mPhoneNumber;
        }else {
            return "";
        }
    }

    protected static String getCarrier(Context ctx) {
        if(hasPhoneStatePermission(ctx)) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = telephonyManager.getNetworkOperatorName();
            return carrierName;
        } else {
            return "";
        }
    }

    /**
     * Returns {longitude, latitude}. The network provider is preferred over GPS. The result stays
     * {0.0, 0.0} when neither provider is enabled or the chosen one has no last known location.
     */
    protected static Double[] getLocation(Context ctx) {
        Double[] r = {0.0, 0.0};
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        LocationListener mlocListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mlocListener, Looper.getMainLooper());
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if(location != null) {
                r[0] = location.getLongitude();
                r[1] = location.getLatitude();
            }
        } else if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mlocListener, Looper.getMainLooper());
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(location != null) {
                r[0] = location.getLongitude();
                r[1] = location.getLatitude();
            }
        }

        // The no-op listener is unregistered before returning, so this call leaves no updates
        // registered.
        locationManager.removeUpdates(mlocListener);

        return r;

    }

    /**
     * Fires ServiceApkUpload now, then every 15 minutes (15 * 60 * 1000 = 900000 ms) on wall-clock
     * time. RTC does not wake a sleeping device. The same intent with request code 0 means a
     * repeated call replaces the alarm rather than adding a second one.
     */
    public static void scheduleUpload(Context ctx) {
        Intent uploadIntent = new Intent(ctx, ServiceApkUpload.class);
        PendingIntent pendingIntent = PendingIntent.getService(ctx, 0, uploadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 15 * 60 * 1000, pendingIntent);
    }




    /**
     * Inverse of encrypt: after lowercasing, shifts letters and digits back by two with
     * wrap-around, so "c1b" becomes "a9z".
     */
    public static String decrypt(String before) {
        before = before.toLowerCase();
        StringBuffer sb = new StringBuffer();
        int length = before.length();
        for (int i = 0; i < length; i++) {
            char c = before.charAt(i);
            char sc_item = c;
            if (c >= 'a' && c <= 'z') {
                sc_item = (char) (c - 2);
                if (sc_item < 'a') {
                    sc_item = (char) (c + (26 - 2));
                }
            }

            if (c >= '0' && c <= '9') {
                sc_item = (char) (c - 2);
                if (sc_item < '0') {
                    sc_item = (char) (c + (10 - 2));
                }
            }

            sb.append(sc_item);
        }
        String after = sb.toString();
        return after;
    }
}
