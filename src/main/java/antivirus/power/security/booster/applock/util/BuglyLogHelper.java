/*
 * Sends error messages to the crash-reporting library's log under one fixed tag.
 */
package antivirus.power.security.booster.applock.util;

import com.tencent.bugly.crashreport.BuglyLog;

public class BuglyLogHelper {
    public static void logError(String msg) {
        BuglyLog.e("bugly_tag", msg);
    }
}
