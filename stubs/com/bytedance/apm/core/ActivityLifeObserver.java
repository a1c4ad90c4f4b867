// Stand-in for ByteDance APM's activity observer (com.bytedance.apm.core.ActivityLifeObserver). The APM
// SDK is not served by any registry; this stand-in keeps the registered observers and answers the
// foreground state from the platform's process state.
package com.bytedance.apm.core;

import android.app.ActivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifeObserver {
    private static final ActivityLifeObserver INSTANCE = new ActivityLifeObserver();

    private final List<Object> observers = new CopyOnWriteArrayList<>();

    public static ActivityLifeObserver getInstance() {
        return INSTANCE;
    }

    public void register(Object observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        try {
            ActivityManager.getMyMemoryState(info);
        } catch (RuntimeException e) {
            return false;
        }
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
