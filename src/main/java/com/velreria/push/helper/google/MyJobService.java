package com.velreria.push.helper.google;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Both overrides only return false; a also logs, and neither keeps any state.
 */
public class MyJobService extends JobService {
    @Override
    public boolean a(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean b(JobParameters jobParameters) {
        return false;
    }
}
