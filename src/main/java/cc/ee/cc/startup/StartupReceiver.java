/*
 * On any broadcast, posts a task to the shared TaskRunner; when it runs, it starts the JobManager
 * only if EnvChecker allows it for the received context, so neither step runs inside onReceive
 * itself.
 */
package cc.ee.cc.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import threading.TaskRunner;

import env.EnvChecker;

import job.JobManager;

public class StartupReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        TaskRunner.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (EnvChecker.isAllowed(context)) {
                    JobManager.getInstance().start();
                }
            }
        });
    }
}
