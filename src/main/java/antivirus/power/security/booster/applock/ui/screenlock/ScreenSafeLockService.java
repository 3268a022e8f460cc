package antivirus.power.security.booster.applock.ui.screenlock;

import android.content.Context;
import android.content.Intent;

import com.solvaria.screen.service.ScreenLockService;

/**
 * The app's lock screen service: the library's ScreenLockService, started when smart lock is on.
 */
public class ScreenSafeLockService extends ScreenLockService {

    public static void start(Context context) {
        context.startService(new Intent(context, ScreenSafeLockService.class));
    }
}
