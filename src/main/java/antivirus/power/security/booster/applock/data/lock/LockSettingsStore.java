/*
 * Persists app-lock settings in a key-value preferences store. The locked package list lives under
 * one key as Gson JSON of SelectedPkgs, and intruder photos under another as JSON of PhotoDetails;
 * every change reads the whole JSON, edits the list in memory and writes it all back. Other
 * settings are single typed values with defaults returned when unset. Several methods return
 * RxJava Observables: those built with Observable.create do their work only when subscribed, while
 * saveLockedPackages and toSecurity do theirs at call time.
 */
package antivirus.power.security.booster.applock.data.lock;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.lock.photo.DatedPhotoList;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.data.lock.photo.PhotoDetails;
import antivirus.power.security.booster.applock.data.lock.selection.SelectedPkgs;
import antivirus.power.security.booster.applock.data.lock.util.OverlayPermissionChecker;
import antivirus.power.security.booster.applock.data.toggle.SwitchableBase;
import antivirus.power.security.booster.applock.util.DateUtil;
import antivirus.power.security.booster.applock.util.FileUtils;
import antivirus.power.security.booster.applock.util.MiuiPermissionUtils;
import antivirus.power.security.booster.applock.util.PackageHelper;

import com.google.gson.Gson;

import rx.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LockSettingsStore extends SwitchableBase implements SettingsStore {

    private Context context;
    private net.grandcentrix.tray.AppPreferences prefs;
    private Gson gson;


    public LockSettingsStore(Context context) {
        // A null context fails here with a NullPointerException instead of later inside the
        // preferences store.
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        prefs = new net.grandcentrix.tray.AppPreferences(this.context);
        gson = new Gson();
    }

    public Observable<List<String>> loadInstalledPackageNames() {
        // Emits one list holding every launchable package name.
        return Observable.from(PackageHelper.getLaunchablePackages(context))
                .toList();
    }

    public Observable<Boolean> saveLockedSecurities(final boolean isLocked,
                                             final List<Security> securityAppInfoList) {
        // Runs only on subscription. With isLocked true the stored list is replaced by the package
        // names of all given entries; with isLocked false a new SelectedPkgs with no list set is
        // saved, overwriting whatever was stored. It then emits true.
        return Observable.create(subscriber -> {
            List<String> lockedPackages = new ArrayList<>();
            SelectedPkgs selectedPkgs = new SelectedPkgs();
            if (isLocked) {
                for (Security item : securityAppInfoList) {
                    lockedPackages.add(item.getPackageName());
                }
                selectedPkgs.setSelectPkgList(lockedPackages);
            }
            saveLockedPackageList(selectedPkgs);
            subscriber.onNext(true);
            subscriber.onCompleted();
        });
    }

    public Observable<List<String>> updateLockedPackage(final boolean isLocked,
                                                 final String lockPackage) {
        return Observable.create(subscriber -> {
            // Read, edit, write back: locking appends the package even if present, so locking b
            // over [a, b] stores [a, b, b], and unlocking removes only the first match. The edited
            // list is emitted after it is saved.
            List<String> lockedPackages = readLockedPackages();
            if (isLocked) {
                lockedPackages.add(lockPackage);
            } else {
                lockedPackages.remove(lockPackage);
            }
            SelectedPkgs selectedPkgs = new SelectedPkgs();
            selectedPkgs.setSelectPkgList(lockedPackages);
            saveLockedPackageList(selectedPkgs);
            subscriber.onNext(lockedPackages);
            subscriber.onCompleted();
        });
    }

    public int getUnlockPasswordStyle() {
        return prefs.getInt("unlock_password_style", 0);
    }

    public void setUnlockPasswordStyle(int style) {
        prefs.put("unlock_password_style", style);
    }

    /**
     * True only when the foreground package is in the stored locked list, both names are non-empty
     * and the two differ. Example: with [b] locked, (a, b) gives true while (b, b) gives false.
     * The first argument is not itself looked up in the list.
     */
    public boolean isPackageLocked(String packageName, String curForegroundPackageName) {
        List<String> lockedPackages = readLockedPackages();
        return lockedPackages != null && lockedPackages.contains(curForegroundPackageName)
                && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(curForegroundPackageName)
                && !packageName.equals(curForegroundPackageName);
    }

    public String getForegroundPackage() {
        ComponentName topActivity = OverlayPermissionChecker.getTopActivity(context, (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        // An unknown top activity yields an empty string, which isPackageLocked treats as not
        // locked.
        if (topActivity != null) {
            return topActivity.getPackageName();
        }
        return "";
    }

    public boolean isUsageAccessGranted() {
        return MiuiPermissionUtils.isLockEnabled(context);
    }

    public Observable<List<String>> loadLockedPackages() {
        // A non-empty memo answer selects the stored list; otherwise the result is every installed
        // messaging package, computed fresh and not saved.
        if (!TextUtils.isEmpty(getMemoAnswer())) {
            return Observable.from(readLockedPackages())
                    .toList();
        } else {
            List<String> lockedPackages = new ArrayList<>();
            List<String> MESSAGING_APP_PKS = PackageHelper.getMessagingAppPackages();
            for (String packageName : MESSAGING_APP_PKS) {
                if (PackageHelper.isPackageInstalled(packageName)) {
                    lockedPackages.add(packageName);
                }
            }
            return Observable.from(lockedPackages)
                    .toList();
        }
    }

    public List<String> readLockedPackages() {
        List<String> lockedPackages = new ArrayList<>();
        // An empty or missing value yields a new empty ArrayList; otherwise the list comes from
        // parsing the JSON, and callers such as updateLockedPackage mutate whichever list is
        // returned.
        String readData = prefs.getString("applock_lock_pkgname", "");
        if (!TextUtils.isEmpty(readData)) {
            SelectedPkgs result = gson.fromJson(readData, SelectedPkgs.class);
            lockedPackages = result.getSelectPkgList();
        }
        return lockedPackages;
    }

    public Observable<Security> observeSecurities(List<String> unlockedPackages,
                                           List<String> lockedPackages) {
        // Changes the caller's unlockedPackages list in place: locked names are removed and then
        // inserted at the front, so locked entries are emitted first. Example: unlocked [a, b, c]
        // with locked [b] becomes [b, a, c]. A locked name missing from unlockedPackages is still
        // emitted.
        unlockedPackages.removeAll(lockedPackages);
        unlockedPackages.addAll(0, lockedPackages);
        return Observable.from(unlockedPackages).flatMap(packageName -> toSecurity(lockedPackages, packageName));
    }

    /**
     * Builds the entry at call time, including the label lookup; lock is set only for names in
     * lockedPackages, so other entries keep the default false.
     */
    private static Observable toSecurity(List<String> lockedPackages, String packageName) {
        Security item = new Security();
        if (lockedPackages.contains(packageName)) {
            item.setLock(true);
        }
        item.setPackageName(packageName);
        String label = PackageHelper.getAppLabel(packageName);
        item.setLabel(label);
        return Observable.just(item);
    }

    public Observable<String> saveLockedPackages(List<String> lockedPackages, boolean isSavePackages) {
        // When isSavePackages is false nothing is written; either way the save happens at call
        // time and the Observable only emits an empty string.
        if (isSavePackages) {
            SelectedPkgs selectedPkgs = new SelectedPkgs();
            selectedPkgs.setSelectPkgList(lockedPackages);
            saveLockedPackageList(selectedPkgs);
        }
        return Observable.just("");
    }

    private void saveLockedPackageList(SelectedPkgs selectedPkgs) {
        // The only writer of the applock_lock_pkgname key that readLockedPackages parses; it
        // overwrites the whole stored list.
        String result = gson.toJson(selectedPkgs);
        prefs.put("applock_lock_pkgname", result);
    }

    public String getMemoAnswer() {
        return prefs.getString("memo_answer", "");
    }

    public void setMemoAnswer(String answer) {
        prefs.put("memo_answer", answer);
    }

    public int getMemoPosition() {
        return prefs.getInt("memo_position", 0);
    }

    public void setMemoPosition(int position) {
        prefs.put("memo_position", position);
    }

    public boolean isNoActionUsageAccess() {
        // Defaults to true when never set, unlike the other boolean flags here, which default to
        // false.
        return prefs.getBoolean("no_action_usage_access_settings", true);
    }

    public void setNoActionUsageAccess(boolean hasUsageAccess) {
        prefs.put("no_action_usage_access_settings", hasUsageAccess);
    }

    public boolean isIntrudersSwitchOn() {
        return prefs.getBoolean("APP_LOCK_INTRUDERS_SWITCH", false);
    }

    public void setIntrudersSwitchOn(boolean on) {
        prefs.put("APP_LOCK_INTRUDERS_SWITCH", on);
    }

    public int getIntrudersWrongNum() {
        // Defaults to 2 when never set.
        return prefs.getInt("APP_LOCK_INTRUDERS_WRONG_NUM", 2);
    }

    public void setIntrudersWrongNum(int num) {
        prefs.put("APP_LOCK_INTRUDERS_WRONG_NUM", num);
    }

    public void saveIntruderPhotos(PhotoDetails photoDetails) {
        String result = gson.toJson(photoDetails);
        prefs.put("APP_LOCK_PHOTO", result);
    }

    public PhotoDetails loadIntruderPhotos() {
        String result = prefs.getString("APP_LOCK_PHOTO", "");
        // Nothing stored yet gives a fresh PhotoDetails rather than null.
        if (TextUtils.isEmpty(result)) {
            return new PhotoDetails();
        } else {
            return gson.fromJson(result, PhotoDetails.class);
        }
    }

    public void updateIntruderPhoto(Photo photo) {
        PhotoDetails details = loadIntruderPhotos();
        List<Photo> photos = details.getDetailsList();
        // Matching uses Photo.equals; the stored JSON is rewritten whether or not a match was
        // found.
        if (photos.contains(photo)) {
            photos.set(photos.indexOf(photo), photo);
        }
        saveIntruderPhotos(details);
    }

    public void removeIntruderPhoto(Photo photo) {
        PhotoDetails details = loadIntruderPhotos();
        List<Photo> photos = details.getDetailsList();
        // Files are deleted only when the photo is in the stored list: the local image, its small
        // copy and the media entry for its photo path.
        if (photos.contains(photo)) {
            photos.remove(photo);
            FileUtils.deleteRecursively(photo.getLocalPath());
            FileUtils.deleteRecursively(photo.getLocalSmallPath());
            FileUtils.deleteMediaFile(context, photo.getPhotoPath());
        }
        saveIntruderPhotos(details);
    }

    public void addIntruderPhoto(Photo photo) {
        PhotoDetails newPhotos = loadIntruderPhotos();
        List<Photo> photos = newPhotos.getDetailsList();
        photos.add(photo);
        // Sorting after each add keeps the stored list newest first, which sets the order of the
        // groups built by getIntruderGroups.
        Collections.sort(photos, new Comparator<Photo>() {
            public int compare(Photo lhs, Photo rhs) {
                return compareIntruderPhotos(lhs, rhs);
            }
        });
        saveIntruderPhotos(newPhotos);
    }

    // newest photo first
    private static int compareIntruderPhotos(Photo lhs, Photo rhs) {
        // An older lhs returns 1 and moves after rhs; equal times return -1 whichever side is
        // first.
        if (lhs.getTime() < rhs.getTime()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Groups photos by their formatted date string: the first photo of an unseen date starts a
     * group, and a full rescan collects every photo with that date. Groups keep the order of their
     * first photo in the stored list. With a newest-first list holding two photos from one day and
     * one from the day before, this yields two groups, the first holding the two same-day photos.
     */
    public List<DatedPhotoList> getIntruderGroups() {
        List<DatedPhotoList> groups = new ArrayList<>();
        List<String> allGroupDate = new ArrayList<>();
        PhotoDetails details = loadIntruderPhotos();
        List<Photo> photos = details.getDetailsList();
        for (Photo photo : photos) {
            String strDate = DateUtil.formatDate(photo.getTime());
            if (allGroupDate.contains(strDate)) {
                continue;
            }
            allGroupDate.add(strDate);

            DatedPhotoList.DatedPhotoListBuilder builder = new DatedPhotoList.DatedPhotoListBuilder();

            List<Photo> groupPhotoList = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                Photo item = photos.get(i);
                String str = DateUtil.formatDate(item.getTime());
                if (TextUtils.equals(strDate, str)) {
                    groupPhotoList.add(item);
                }
            }

            if (groupPhotoList.size() > 0) {
                builder.withPhotoList(groupPhotoList);
                // The group time is its first photo's time, the newest of that day when the list
                // is stored newest first.
                builder.withDateTime(groupPhotoList.get(0).getTime());
                groups.add(builder.build());
            }
        }
        return groups;
    }

    public long getIntruderShowTime() {
        return prefs.getLong("APP_LOCK_INTRUDERS_ACTIVITY_SHOW_TIME", 0L);
    }

    public void setIntruderShowTime(long time) {
        prefs.put("APP_LOCK_INTRUDERS_ACTIVITY_SHOW_TIME", time);
    }

    public int getIntruderNewPhotoCount() {
        return prefs.getInt("APP_LOCK_INTRUDERS_NEW_PHOTO", 0);
    }

    @Override
    public void setIntruderNewPhotoCount(int count) {
        prefs.put("APP_LOCK_INTRUDERS_NEW_PHOTO", count);
    }

    @Override
    public boolean isLockPrivatePhoto() {
        // Each private-photo and safe-message flag defaults to false when never set.
        return prefs.getBoolean("IS_LOCK_PRIVATE_PHOTO", false);
    }

    public void setLockPrivatePhoto(boolean on) {
        prefs.put("IS_LOCK_PRIVATE_PHOTO", on);
    }

    @Override
    public boolean isLockPrivatePhotoScreenOff() {
        return prefs.getBoolean("IS_LOCK_PRIVATE_PHOTO_SCREEN_OFF", false);
    }

    public void setLockPrivatePhotoScreenOff(boolean on) {
        prefs.put("IS_LOCK_PRIVATE_PHOTO_SCREEN_OFF", on);
    }

    @Override
    public boolean isUnlockPrivatePhoto() {
        return prefs.getBoolean("IS_UNLOCK_PRIVATE_PHOTO", false);
    }

    @Override
    public void setUnlockPrivatePhoto(boolean on) {
        prefs.put("IS_UNLOCK_PRIVATE_PHOTO", on);
    }

    @Override
    public boolean isLockSafeMessage() {
        return prefs.getBoolean("IS_LOCK_SAFE_MESSAGE", false);
    }

    public void setLockSafeMessage(boolean on) {
        prefs.put("IS_LOCK_SAFE_MESSAGE", on);
    }

    @Override
    public boolean isLockSafeMessageScreenOff() {
        return prefs.getBoolean("IS_LOCK_SAFE_MESSAGE_SCREEN_OFF", false);
    }

    public void setLockSafeMessageScreenOff(boolean on) {
        prefs.put("IS_LOCK_SAFE_MESSAGE_SCREEN_OFF", on);
    }

    @Override
    public boolean isUnlockSafeMessage() {
        return prefs.getBoolean("IS_UNLOCK_SAFE_MESSAGE", false);
    }

    @Override
    public void setUnlockSafeMessage(boolean on) {
        prefs.put("IS_UNLOCK_SAFE_MESSAGE", on);
    }
}
