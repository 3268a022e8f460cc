/*
 * A lazily created singleton that keeps CPU temperature and cooling state in a Tray AppPreferences
 * store. It holds the last temperature and when it was read, the temperature file path, a stored
 * random cool temperature, and timestamps for the last cool, notification and poll. Each timestamp
 * is paired with a check that compares it with the current time.
 */
package antivirus.power.security.booster.applock.ui.main.cpu.prefs;

import antivirus.power.security.booster.applock.FreeSecurityApplication;

public class CpuPreferences {
    /**
     * Built on the application context, so the singleton holds no activity.
     */
    net.grandcentrix.tray.AppPreferences prefs;

    private static CpuPreferences instance;

    private CpuPreferences() {
        prefs = new net.grandcentrix.tray.AppPreferences(FreeSecurityApplication.getAppContext());
    }

    public static CpuPreferences getInstance() {
        // The outer check skips the lock after the first creation. The inner check stops two
        // threads that both passed the outer check from building two instances.
        if (instance == null) {
            synchronized (CpuPreferences.class) {
                if (instance == null) {
                    instance = new CpuPreferences();
                }
            }
        }
        return instance;
    }

    public float getLastCpuTemp() {
        return prefs.getFloat("KEY_LAST_CPU_TEMP", 0f);
    }

    public void setLastCpuTemp(float temp) {
        prefs.put("KEY_LAST_CPU_TEMP", temp);
    }

    public long getLastCpuTempReadTime() {
        return prefs.getLong("KEY_LAST_CPU_TEMP_READ_TIME", 0L);
    }

    public void setLastCpuTempReadTime(long time) {
        prefs.put("KEY_LAST_CPU_TEMP_READ_TIME", time);
    }

    public String getCpuTempPath() {
        // Null means no path has been stored yet.
        return prefs.getString("KEY_CPU_TEMP_PATH", null);
    }

    public void setCpuTempPath(String path) {
        prefs.put("KEY_CPU_TEMP_PATH", path);
    }

    public void setCoolLastTime(long time) {
        prefs.put("KEY_CPU_COOL_LAST_TIME",time);
    }

    public long getCoolLastTime() {
        return prefs.getLong("KEY_CPU_COOL_LAST_TIME",0L);
    }

    public boolean isCoolCooldownOver() {
        // True once more than 600000 ms (10 minutes) have passed since the last cool. With the
        // default of 0, it is true when no cool was ever recorded.
        return (System.currentTimeMillis() - getCoolLastTime() > 600000L);
    }

    public void recordCoolNotifyTime(){
        prefs.put("KEY_CPU_COOL_NOTIFY_LAST_TIME",System.currentTimeMillis());
    }

    public long getCoolNotifyLastTime(){
        return prefs.getLong("KEY_CPU_COOL_NOTIFY_LAST_TIME",0L);
    }

    public boolean isCoolNotifyDayPassed(){
        // Requires at least 86400000 ms (24 hours) since the last recorded notification. This
        // check uses >=, while the cooldown check uses >.
        return System.currentTimeMillis() - getCoolNotifyLastTime() >= 86400000L;
    }

    public int getRandomCoolTemp(){
        return prefs.getInt("KEY_CPU_RANDOM_COOL_TEMP",0);
    }

    public void setRandomCoolTemp(int temp){
        prefs.put("KEY_CPU_RANDOM_COOL_TEMP",temp);
    }

    public void recordCoolPollingTime(){
        prefs.put("KEY_CPU_COOL_LAST_POLLING_TIME",System.currentTimeMillis());
    }

    public long getCoolPollingTime(){
        return prefs.getLong("KEY_CPU_COOL_LAST_POLLING_TIME",0L);
    }

    public boolean isCoolPollingDue(){
        // Due when 10 minutes or more have passed since recordCoolPollingTime last ran, or
        // whenever it has never run.
        return ((System.currentTimeMillis() - getCoolPollingTime()) >= 600000L);
    }
}
