/*
 * Reads the Linux /proc/stat CPU time counters and returns one idle/total pair for each leading
 * "cpu" line. Reading stops at the first line that does not start with "cpu". The counters are
 * cumulative, so usage comes from the difference between two readings.
 */
package antivirus.power.security.booster.applock.device.cpu;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CpuUsageReader {
    private static int cachedValue = -1;

    // 获取整体的CPU占用
    public static ArrayList<CpuTimes> readCpuTimes() {
        ArrayList<CpuTimes> result = new ArrayList<>();
        try {
            FileInputStream inputStream = new FileInputStream("/proc/stat");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream), 1000);

            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("cpu")) {
                    // For a line "cpu 10 2 3 100 4 0 1" the tokens give idle 100 and total
                    // 10+2+3+100+4+0+1 = 120. Any numbers after the seventh are not counted.
                    String[] toks = line.split(" +");  // Split on one or more spaces

                    CpuTimes times = new CpuTimes();
                    times.idle = Long.parseLong(toks[4]);
                    times.total = Long.parseLong(toks[1])
                        + Long.parseLong(toks[2])
                        + Long.parseLong(toks[3])
                        + times.idle
                        + Long.parseLong(toks[5])
                        + Long.parseLong(toks[6])
                        + Long.parseLong(toks[7]);

                    result.add(times);
                } else {
                    break;
                }
            }

            reader.close();
        } catch (Exception e) {

        }

        // Any exception while opening or parsing ends reading, and the pairs parsed so far are
        // returned, possibly none.
        return result;
    }

    public static class CpuTimes {
        long idle = 0;
        long total = 0;
    }
}
