/*
 * Lists the lock settings the lock flow reads and writes: the foreground check, password style,
 * memo answer and position, the usage-access flag, intruder capture, and the private-photo and
 * safe-message lock flags; LockSettingsStore implements it over its preferences store.
 */
package antivirus.power.security.booster.applock.data.lock;

import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.data.toggle.Switchable;

public interface SettingsStore extends Switchable {

    /**
     * In LockSettingsStore the second argument is the one looked up in the locked list; the first
     * only has to be non-empty and different from it.
     */
    boolean isPackageLocked(String currentLockedPackage, String curForegroundPackageName);

    String getForegroundPackage();

    int getUnlockPasswordStyle();

    boolean isUsageAccessGranted();


    String getMemoAnswer();

    void setMemoAnswer(String answer);

    int getMemoPosition();

    void setMemoPosition(int position);

    void setNoActionUsageAccess(boolean hasUsageAccess);

    boolean isNoActionUsageAccess();

    //intruders
    boolean isIntrudersSwitchOn();

    int getIntrudersWrongNum();

    long getIntruderShowTime();

    void setIntruderNewPhotoCount(int count);

    int getIntruderNewPhotoCount();

    void addIntruderPhoto(Photo photo);

    //app lock private photo
    boolean isLockPrivatePhoto();

    boolean isLockPrivatePhotoScreenOff();

    boolean isUnlockPrivatePhoto();

    void setUnlockPrivatePhoto(boolean isOn);

    //app lock safe message
    boolean isLockSafeMessage();

    boolean isLockSafeMessageScreenOff();

    boolean isUnlockSafeMessage();

    void setUnlockSafeMessage(boolean isOn);

}
