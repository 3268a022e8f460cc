// Stand-in for the ad mediation SDK's MainService (ad service, not rebuilt): the service
// ServiceUtils.startMainService starts. With no ad service behind it, it runs and does nothing.
package ads.mediation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
