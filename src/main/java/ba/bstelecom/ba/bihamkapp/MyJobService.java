/*
 * A scheduled job that only logs a line. onStartJob returns false to report that the work is
 * already done, and onStopJob returns false so the job is not rescheduled.
 */
package ba.bstelecom.ba.bihamkapp;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.orhanobut.logger.Logger;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.d("Performing long running task in scheduled job");

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
