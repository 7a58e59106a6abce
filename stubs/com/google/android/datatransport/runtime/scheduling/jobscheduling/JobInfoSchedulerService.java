package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for Google data transport's upload job: there is no backend to upload events to, so a
 * job has no work and ends at once.
 */
public class JobInfoSchedulerService extends JobService {

    /** Shared id base of the transport's jobs. */
    public static int q;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Data transport's own service returns true here and finishes the job once its upload
        // ends.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
