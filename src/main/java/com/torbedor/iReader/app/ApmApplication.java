/*
 * Application base that records startup and activity timing through the APM agent. Construction,
 * attachBaseContext and onCreate are each wrapped in a begin/end trace pair. A lifecycle callback
 * traces each activity's create, start and resume. Subclasses put their own setup in initBase and
 * initApp, which run inside the matching traces.
 */
package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.bytedance.apm.agent.v2.InstructOperationSwitch;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.apm.agent.v2.instrumentation.AppAgent;

public class ApmApplication extends MultiDexApplication {

    {
        InstructOperationSwitch.sPageLoadSwitch = true;     //是否开启页面加载时长检测，该字段位于InstructOperationSwitch类
        // The initializer runs when the object is constructed, before attachBaseContext, so the
        // page-load switch is on before any activity is traced; the init trace is opened and
        // closed at once.
        AppAgent.onTrace("<init>", true);
        AppAgent.onTrace("<init>", false);
    }

    @Override
    public void attachBaseContext(Context base) {
        AppAgent.onTrace("attachBaseContext", true);
        super.attachBaseContext(base);
        // initBase runs after super.attachBaseContext, where MultiDexApplication installs the
        // secondary dex files, so subclass code here can use classes from them.
        initBase(base);
        AppAgent.onTrace("attachBaseContext", false);
    }

    @Override
    public void onCreate() {
        AppAgent.onTrace("onCreate", true);
        super.onCreate();

        // initApp runs after super.onCreate and inside the onCreate trace, so its time counts
        // toward app startup.
        initApp();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Each hook reports the activity's class name relative to the package, with a
                // begin marker and an immediate end marker.
                ActivityAgent.onTrace(activity.getLocalClassName(), "onCreate", true);
                ActivityAgent.onTrace(activity.getLocalClassName(), "onCreate", false);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                ActivityAgent.onTrace(activity.getLocalClassName(), "onStart", true);
                ActivityAgent.onTrace(activity.getLocalClassName(), "onStart", false);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ActivityAgent.onTrace(activity.getLocalClassName(), "onResume", true);
                ActivityAgent.onTrace(activity.getLocalClassName(), "onResume", false);
                // Only the begin marker for onWindowFocusChanged is recorded here, at resume.
                ActivityAgent.onTrace(activity.getLocalClassName(), "onWindowFocusChanged", true);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
        AppAgent.onTrace("onCreate", false);
    }

    public void initBase(Context base) {

    }

    public void initApp() {

    }
}
