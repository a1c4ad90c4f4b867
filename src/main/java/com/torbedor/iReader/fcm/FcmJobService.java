/*
 * Schedules and runs a background job for incoming push data. scheduleJob builds a job aimed at
 * this service under the caller's tag, adds the caller's Bundle as its extras when one is given,
 * and submits it. The run callback a then reads the "data" string from those extras and only
 * checks that it parses as JSON.
 */
package com.torbedor.iReader.fcm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.torbedor.iReader.tools.LOG;

import l0.g_2;
import l0.n_2;
import l0.r_2;
import l0.x_2;

import org.json.JSONObject;

public class FcmJobService extends JobService {
    public static final String TAG = "FcmJobService";

    public static void scheduleJob(Context context, String tag, Bundle data) {
        try {
            g_2 driver = new g_2(context);
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(driver);
            n_2.b jobBuilder = dispatcher.c();
            jobBuilder.a(FcmJobService.class).b(tag).a(false).b(1).a(x_2.a).b(true).a(RetryStrategy.f).a(new int[]{2});
            if (data != null) {
                jobBuilder.a(data);
            }
            dispatcher.b(jobBuilder.h());
        } catch (Exception e) {
            LOG.E(TAG, e.getMessage());
        }
    }

    @Override // com.firebase.jobdispatcher.JobService
    public boolean a(r_2 jobParameters) {
        LOG.I(TAG, "Performing long running task in scheduled job");
        Bundle args = jobParameters.getExtras();
        // A job with no extras, or with a missing or empty "data" value, ends at once; every path
        // in this method returns false.
        if (args == null) {
            return false;
        }
        String data = args.getString("data");
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        parseJson(data);
        return false;
    }

    // Only checks that the payload parses as JSON; the parsed object is not used.
    private void parseJson(String jsonData) {
        try {
            new JSONObject(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.firebase.jobdispatcher.JobService
    public boolean b(r_2 jobParameters) {
        return false;
    }
}
