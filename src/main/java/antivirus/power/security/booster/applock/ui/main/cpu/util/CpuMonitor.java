package antivirus.power.security.booster.applock.ui.main.cpu.util;

import antivirus.power.security.booster.applock.ui.main.cpu.prefs.CpuPreferences;

import java.io.FileNotFoundException;

/**
 * Reads the CPU temperature in degrees Celsius from a thermal sensor file. The first sensor file
 * that gives a reading is remembered in CpuPreferences; the last reading is kept there too and is
 * returned when no sensor can be read.
 */
public class CpuMonitor {

    private static final String[] TEMP_PATHS = {
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/hwmon/hwmon0/device/temp1_input",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/kernel/debug/tegra_thermal/temp_tj",
    };

    public interface CpuUsageCallback {
        void onCpuUsage(double cpuUsage);
    }

    public static double getCpuUsage() {
        CpuPreferences prefs = CpuPreferences.getInstance();
        Double temp = readTemp(prefs.getCpuTempPath());
        if (temp == null) {
            for (String path : TEMP_PATHS) {
                temp = readTemp(path);
                if (temp != null) {
                    prefs.setCpuTempPath(path);
                    break;
                }
            }
        }
        if (temp == null) return prefs.getLastCpuTemp();
        prefs.setLastCpuTemp(temp.floatValue());
        prefs.setLastCpuTempReadTime(System.currentTimeMillis());
        return temp;
    }

    /**
     * Sensor files give whole degrees, tenths or thousandths of a degree; the value is scaled to
     * degrees. Null when the path is null, missing or unreadable.
     */
    private static Double readTemp(String path) {
        if (path == null) return null;
        Double value;
        try {
            value = CpuTempReader.readDoubleFromFile(path);
        } catch (FileNotFoundException e) {
            return null;
        }
        if (value == null) return null;
        if (value > 1000) return value / 1000;
        if (value > 200) return value / 10;
        return value;
    }
}
