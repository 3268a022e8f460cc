/*
 * Lazily created singleton that wraps the system WifiManager and ConnectivityManager to report on
 * the current Wi-Fi link. getConnectedSsid and getSignalLevel read the live WifiInfo.
 * getCurrentConfiguration matches that WifiInfo against the saved network list by unquoted SSID
 * and network id, and getSecurityType classifies the matched entry's key management.
 * getArpDeviceAddresses parses the kernel ARP table on its own to list neighbour IPs.
 */
package antivirus.power.security.booster.applock.data.wifisource.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class WifiHelper {

    @SuppressWarnings("unused")
    private static final String TAG = "b";
    private static WifiHelper instance;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;

    private WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static WifiHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity; later calls
            // ignore their context argument.
            instance = new WifiHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 获取当前已连接上的SSID
     *
     * @return 当前连接的SSID
     */
    public String getConnectedSsid() {
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        // An empty string is returned unless the active network is Wi-Fi, whatever WifiInfo holds.
        if (!isWifiConnected()) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        // Android wraps UTF-8 SSIDs in double quotes, so "Home" becomes Home; every quote
        // character in the name is removed.
        return ssid.replaceAll("\"", "");
    }

    public List<WifiConfiguration> getConfiguredNetworks() {
        List<WifiConfiguration> configurations;
        configurations = wifiManager.getConfiguredNetworks();
        return configurations;
    }

    /**
     * 获取当前已连接上的wifi信号强度
     * Android API中提供的WifiManager.calculateSignalLevel可以根据RSSi和指定的显示强度进行计算
     *
     * @return 信号等级 0-4
     */
    public int getSignalLevel() {
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo == null) {
            return 0;
        }
        int rssi = wifiInfo.getRssi();
        // Buckets RSSI in dBm. For example, -60 falls in [-70, -55) and gives 3, while positive
        // values or values below -100 give 0.
        if (rssi <= 0 && rssi >= -55) {
            return 4;
        } else if (rssi < -55 && rssi >= -70) {
            return 3;
        } else if (rssi < -70 && rssi >= -85) {
            return 2;
        } else if (rssi < -85 && rssi >= -100) {
            return 1;
        } else {
            return 0;
        }
    }

    // relating to Network
    public boolean isWifiConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType()
                == ConnectivityManager.TYPE_WIFI) {
            // The Wi-Fi type alone does not count; the network must also be reported available.
            return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 获取WiFi局域网内设备的IP地址
     *
     * @return 当前WLAN中的设备
     */
    public List<String> getArpDeviceAddresses() {
        List<String> iplist = new ArrayList<>();
        List<String> mac = new ArrayList<>();
        BufferedReader reader = null;
        try {
            String line;
            // Columns are split on runs of spaces: IP, HW type, flags, HW address. The header line
            // is skipped because its third token is not 0x2.
            reader = new BufferedReader(new FileReader("/proc/net/arp"));
            while ((line = reader.readLine()) != null) {
                String[] splitted = line.split(" +");
                if (splitted != null && splitted.length >= 4) {
                    String ip = splitted[0];
                    String flag = splitted[2];
                    String macAddress = splitted[3];
                    // Flag 0x2 marks a completed ARP entry, so incomplete rows are dropped.
                    if (flag.equals("0x2")) {
                        // A row is kept only if neither its IP nor its MAC was seen before, so a
                        // second IP that shares a MAC is dropped.
                        if (!iplist.contains(ip) && !mac.contains(macAddress)) {
                            mac.add(macAddress);
                            iplist.add(ip);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A read error ends parsing, and the addresses collected so far are returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return iplist;
    }

    /**
     * 获取当前链接的WiFi信息
     *
     * @return 当前链接的WiFi信息
     */
    public WifiInfo getConnectionInfo() {
        WifiInfo wifiInfo;
        wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo;
    }

    /**
     * 当前已连接的WiFi信息
     *
     * @return 当前已连接的WiFi信息
     */
    public WifiConfiguration getCurrentConfiguration() {
        List<WifiConfiguration> configuredList = getConfiguredNetworks();
        WifiInfo connectionInfo = getConnectionInfo();
        if (connectionInfo == null || configuredList == null) {
            return null;
        }
        for (WifiConfiguration configured : configuredList) {
            String name = "";
            String ssid = configured.SSID;
            if (!TextUtils.isEmpty(ssid)) {
                name = ssid.replace("\"", "");
            }
            String conneName = connectionInfo.getSSID();
            if (!TextUtils.isEmpty(conneName)) {
                conneName = conneName.replace("\"", "");
            } else {
                // With an empty-string live SSID, name is cleared so that only the network id
                // decides the match.
                name = "";
            }
            // The unquoted SSID and the networkId must both agree, so two saved entries with the
            // same name are told apart by id.
            if (conneName.equals(name) && connectionInfo.getNetworkId() == configured.networkId) {
                return configured;
            }
        }
        return null;
    }

    /**
     * 获取WiFi安全类型
     *
     * @return 0 无加密或未知, 1 WEP, 2 WPA_PSK, 3 WPA_EAP/IEEE8021X
     */
    public int getSecurityType() {
        WifiConfiguration configuration = getCurrentConfiguration();
        if (configuration == null) {
            // If no saved network matches, the result is 0, the same as an open or unknown
            // network.
            return 0;
        }
        // Checks run in the order WPA_PSK, then EAP/802.1X, then a non-null first WEP key, so a
        // config that allows both PSK and EAP reports 2.
        if (configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 2;
        } else if (configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return 3;
        } else if (configuration.wepKeys[0] != null) {
            return 1;
        }

        return 0;
    }
}
