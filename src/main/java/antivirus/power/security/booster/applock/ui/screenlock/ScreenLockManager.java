package antivirus.power.security.booster.applock.ui.screenlock;

import android.content.Context;

import ads.mediation.ServiceUtils;

import com.solvaria.config.LockScreenData;
import com.solvaria.screen.PrefsUtil;
import com.solvaria.screen.service.LockScreenController;

/**
 * Entry point to the screen lock library
 *
 */
public class ScreenLockManager {
  /**
   * volatile is required for the double-checked locking below, so another thread never sees a
   * reference to a partly built instance.
   */
  private volatile static ScreenLockManager instance;
  private Context appContext;

  private ScreenLockManager(Context context) {
    // Only the application context is kept, so this process-wide singleton never holds an Activity
    // alive.
    appContext = context.getApplicationContext();
  }

  /**
   * singleton method
   * @param context Context
   * @return ScreenLockManager
   *
   * 单例
   */
  public static ScreenLockManager getInstance(Context context) {
    if (instance == null) {
      synchronized (ScreenLockManager.class) {
        // Second check under the lock: two threads can both pass the first check, and without it
        // both would construct.
        if (instance == null) {
          instance = new ScreenLockManager(context);
        }
      }
    }
    return instance;
  }

  /**
   * Stop ScreenLock
   *
   * 停止锁屏界面
   */
  public void stop() {
    LockScreenController.getInstance(appContext).hideLock();
  }

  /**
   * Open Screen lock service if it is enabled and not running yet
   *
   * 开启锁屏服务
   */
  public void startIfEnabled(){
    // Does nothing if the service already runs; otherwise starts it only when the stored flag is
    // true, and an unset flag counts as false.
    if(!ServiceUtils.isServiceRunning(appContext, ScreenSafeLockService.class)){

      if(PrefsUtil.getBoolean(appContext, "SETTINGS_SAFE_LOCK_KEY", false)){
        ScreenSafeLockService.start(appContext);
      }
    }
  }

  /**
   * Passes the feature config to the lock screen
   * @param controlInterface LockScreenData
   */
  public void addListener(LockScreenData controlInterface){
    LockScreenController.getInstance(appContext)
        .setFeatureConfig(controlInterface);
  }

  /**
   * Passes a lock config to the lock screen
   * @param config String
   */
  public void setPassword(String config){
    LockScreenController.getInstance(appContext).parseLockConfig(config);
  }

  /**
   * Stores the MoPub percentage
   * @param percentage String
   */
  public void setMopubPercentage(String percentage){
    PrefsUtil.putString(appContext, "mopub_percentage",percentage);
  }

  public void setLanguageCode(String language){
    PrefsUtil.putString(appContext, "language_code",language);
  }

}
