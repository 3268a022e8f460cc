/*
 * Collects the outcome of a scan into lists of Security entries: virus apps, all apps, three
 * privacy lists (internet history, search history, clipboard), two junk lists and their merged
 * allJunks. It also carries the flags realTime, netWork and batteryLock. The nested builder fills
 * these lists and flags through the setters and then calls combineJunks, which is the only code
 * that fills allJunks. needsVirusScan and hasPrivacyItems turn the lists and flags into yes/no
 * answers.
 */
package antivirus.power.security.booster.applock.data.scan.result;

import antivirus.power.security.booster.applock.data.Security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScanResult2 implements Serializable {

    /**
     * Starts empty, but each setter and the builder replace it with the caller's list object
     * itself, so later changes to that list show up here.
     */
    private List<Security> virusApps = new ArrayList<>();
    private List<Security> allApps = new ArrayList<>();

    private List<Security> internetHistories = new ArrayList<>();
    private List<Security> searchHistories = new ArrayList<>();
    private List<Security> clipContents = new ArrayList<>();

    private List<Security> memoryJunks = new ArrayList<>();
    private List<Security> cacheJunks = new ArrayList<>();
    /**
     * Has no setter; it grows only through combineJunks and is not refreshed when the memory or
     * cache list is replaced later.
     */
    private List<Security> allJunks = new ArrayList<>();

    private boolean realTime;

    private boolean isNetWork;

    private boolean isBatteryLock;

    /**
     * Scans the whole list and keeps overwriting removedIndex, so only the last match is removed.
     * For example, with package names [a, b, a], removing "a" drops index 2 and leaves [a, b].
     */
    public void removeVirusApp(String appId) {
        int removedIndex = -1;
        for (int i = 0; i < virusApps.size(); i++) {
            if (virusApps.get(i).getPackageName().equals(appId)) {
                removedIndex = i;
            }
        }
        if (removedIndex >= 0) {
            // removedIndex is an int, so this calls List.remove(int index) and not remove(Object).
            virusApps.remove(removedIndex);
        }
    }

    public List<Security> getVirusApps() {
        return virusApps;
    }

    public void setVirusApps(List<Security> totalVirusApps) {
        this.virusApps = totalVirusApps;
    }

    /**
     * Returns the first entry whose package name matches, or null when none does, while
     * removeVirusApp removes the last match.
     */
    public Security findVirusApp(String packageName) {
        for (Security app : virusApps) {
            if (app.getPackageName().equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    public List<Security> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<Security> allApps) {
        this.allApps = allApps;
    }

    public List<Security> getInternetHistories() {
        return internetHistories;
    }
    public void setInternetHistories(List<Security> internetHistories) {
        this.internetHistories = internetHistories;
    }

    public List<Security> getSearchHistories() {
        return searchHistories;
    }
    public void setSearchHistories(List<Security> search) {
        this.searchHistories = search;
    }

    public List<Security> getClipContents() {
        return clipContents;
    }
    public void setClipContents(List<Security> clipContents) {
        this.clipContents = clipContents;
    }

    public List<Security> getMemoryJunks() {
        return memoryJunks;
    }

    public void setMemoryJunks(List<Security> memoryJunks) {
        this.memoryJunks = memoryJunks;
    }

    public List<Security> getCacheJunks() {
        return cacheJunks;
    }
    public void setCacheJunks(List<Security> cacheJunks) {
        this.cacheJunks = cacheJunks;
    }

    public List<Security> getAllJunks() {
        return allJunks;
    }

    /**
     * Appends the cache junks first and then the memory junks, without clearing allJunks first.
     * Each extra call adds every entry again, so build calls it exactly once, after the lists are
     * set.
     */
    public void combineJunks() {
        allJunks.addAll(getCacheJunks());
        allJunks.addAll(getMemoryJunks());
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public boolean isNetWork() {
        return isNetWork;
    }

    public void setNetWork(boolean netWork) {
        isNetWork = netWork;
    }

    public boolean isBatteryLock() {
        return isBatteryLock;
    }

    public void setBatteryLock(boolean batteryLock) {
        isBatteryLock = batteryLock;
    }

    /**
     * True when there is at least one virus app, or when real-time scanning is off. For example,
     * an empty list with realTime true gives false, and an empty list with realTime false gives
     * true.
     */
    public boolean needsVirusScan() {
        return (getVirusApps() != null && getVirusApps().size() > 0) || !isRealTime();
    }

    /**
     * True when any privacy list has an entry or batteryLock is set. The three lists are
     * dereferenced without a null check, so each must be non-null here.
     */
    public boolean hasPrivacyItems() {
        return getInternetHistories().size() > 0
                || getSearchHistories().size() > 0
                || getClipContents().size() > 0 || isBatteryLock();
    }

    /**
     * Its defaults are empty lists and false flags, so a build with no with-calls yields an empty
     * result.
     */
    public static class ScanResultBuilder {
        private List<Security> virusApps = new ArrayList<>();
        private List<Security> allApps = new ArrayList<>();

        private List<Security> internetHistories = new ArrayList<>();
        private List<Security> searchHistories = new ArrayList<>();
        private List<Security> clipContents = new ArrayList<>();

        private List<Security> memoryJunks = new ArrayList<>();
        private List<Security> cacheJunks = new ArrayList<>();

        private boolean realTime;

        private boolean netWork;

        private boolean batteryLock;

        public ScanResultBuilder withVirusApps(List<Security> virusApps) {
            this.virusApps = virusApps;
            return this;
        }

        public ScanResultBuilder withAllApps(List<Security> allApps) {
            this.allApps = allApps;
            return this;
        }

        public ScanResultBuilder withInternetHistories(List<Security> internetHistories) {
            this.internetHistories = internetHistories;
            return this;
        }

        public ScanResultBuilder withSearchHistories(List<Security> searchHistories) {
            this.searchHistories = searchHistories;
            return this;
        }

        public ScanResultBuilder withClipContents(List<Security> clipContents) {
            this.clipContents = clipContents;
            return this;
        }

        public ScanResultBuilder withMemoryJunks(List<Security> memoryJunks) {
            this.memoryJunks = memoryJunks;
            return this;
        }

        public ScanResultBuilder withCacheJunks(List<Security> cacheJunks) {
            this.cacheJunks = cacheJunks;
            return this;
        }

        public ScanResultBuilder withRealTime(boolean realTime) {
            this.realTime = realTime;
            return this;
        }

        public ScanResultBuilder withNetWork(boolean netWork) {
            this.netWork = netWork;
            return this;
        }

        public ScanResultBuilder withBatteryLock(boolean batteryLock) {
            this.batteryLock = batteryLock;
            return this;
        }

        /**
         * Hands the builder's list objects to the result without copying, so two builds from one
         * builder share the same lists.
         */
        public ScanResult2 build() {
            ScanResult2 scanResult = new ScanResult2();
            scanResult.setVirusApps(virusApps);
            scanResult.setAllApps(allApps);

            scanResult.setInternetHistories(internetHistories);
            scanResult.setSearchHistories(searchHistories);
            scanResult.setClipContents(clipContents);

            scanResult.setMemoryJunks(memoryJunks);
            scanResult.setCacheJunks(cacheJunks);

            scanResult.setRealTime(realTime);
            scanResult.setNetWork(netWork);

            scanResult.setBatteryLock(batteryLock);

            // Must run after the cache and memory lists are set, or it would merge the empty
            // defaults; a null cache or memory list makes addAll throw NullPointerException here.
            scanResult.combineJunks();

            return scanResult;
        }
    }
}
