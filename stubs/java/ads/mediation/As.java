// Stand-in for the ad mediation SDK's As (ad service, not rebuilt): the job ServiceUtils.scheduleJob
// schedules. With no ad service behind it, the job has no work and reports itself done at once.
package ads.mediation;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class As extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
