package antivirus.power.security.booster.applock.memory;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Robolectric's ActivityManager with the memory each running process uses: the stock shadow
 * answers no process memory, so a test sets it here by pid (in kilobytes, as the system gives PSS).
 * It also keeps every package stopped, in order (the stock shadow keeps only the last).
 */
@Implements(ActivityManager.class)
public class ProcessMemoryShadow extends ShadowActivityManager {

    private static final Map<Integer, Integer> PSS_KB = new HashMap<>();
    public static final List<String> KILLED = new CopyOnWriteArrayList<>();

    public static void setPss(int pid, int kilobytes) {
        PSS_KB.put(pid, kilobytes);
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            Integer kb = PSS_KB.get(pids[i]);
            infos[i].otherPss = kb == null ? 0 : kb;
        }
        return infos;
    }

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        KILLED.add(packageName);
        super.killBackgroundProcesses(packageName);
    }
}
