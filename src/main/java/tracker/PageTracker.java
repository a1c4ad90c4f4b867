/*
 * Tracks activity and page visits through Android lifecycle callbacks. On resume it sends
 * EventEngine a PageEvent with duration -1, and on pause it sends a clone with the measured
 * duration. All state is static and shared: the open session, the last page name (used as the next
 * referrer), a started-activity counter, and a set of activity hash codes that decides whether a
 * resume counts as a return (isBack).
 */
package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import engine.EventEngine;
import event.PageEvent;

import java.util.HashMap;
import java.util.HashSet;

public class PageTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the hash codes of activities that were created but not yet resumed. A resume whose id
     * is found and removed here is a fresh visit, and any other resume is a return.
     */
    public static final HashSet<Integer> activeActivityIds;
    public static PageEvent currentSession; // Represents the user's current stay on an activity/fragment
    public static PageEvent pendingSession;
    public static long pauseTimestamp = 0;
    public static String currentPageName;
    public static int startedActivities = 0;

    static {
        new HashMap<>();
        activeActivityIds = new HashSet<>(8);
    }

    /**
     * Prefers pendingSession, then currentSession, and returns null when neither is set.
     */
    public static PageEvent resolveSession() {
        PageEvent session = null;
        if (currentSession != null) session = currentSession;
        if (pendingSession != null) session = pendingSession;
        return session;
    }

    public static PageEvent createSession(String path, String query, long startTime, String referrer) {
        PageEvent session = new PageEvent();
        // Joins path and query with a colon; for example, "Main" and "a=1" give "Main:a=1". An
        // empty or null query leaves just the path.
        session.name = TextUtils.isEmpty(query) ? path : (path + ":" + query);
        session.setTimestamp(startTime);
        session.duration = -1;
        session.referrer = null == referrer ? "" : referrer; // Set referrer
        EventEngine.onEvent(session);
        return session;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activeActivityIds.add(activity.hashCode());
    }

    @Override
    public void onActivityStarted(Activity activity) { startedActivities++; }

    @Override
    public void onActivityResumed(Activity activity) {
        final long startTime = System.currentTimeMillis();
        currentSession = createSession(activity.getClass().getName(), "", startTime, currentPageName);
        final int hashcode = activity.hashCode();
        final boolean isBackgroundResumed = !activeActivityIds.remove(hashcode);
        currentSession.isBack = isBackgroundResumed ? 1 : 0;
        if (!activity.isChild()) {
            final Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                window.getDecorView().hashCode();
            }
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        if (currentSession != null) {
            currentPageName = currentSession.name;
            final long endTime = System.currentTimeMillis();
            pauseTimestamp = endTime;
            final PageEvent pausedSession = (PageEvent) currentSession.clone();
            pausedSession.setTimestamp(endTime);
            final long duration = endTime - currentSession.timestamp;
            // A non-positive elapsed time is reported as 1000 ms; for example, start 5000 and end
            // 5000 gives 0, which becomes 1000.
            pausedSession.duration = (duration <= 0 ? 1000 : duration);
            EventEngine.onEvent(pausedSession);
            currentSession = null;
            if (activity != null) {
                final boolean isChildOfStarted = activity.isChild();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The counter is decremented only while currentPageName is non-null, because of the
        // short-circuit. When it reaches zero, the referrer and pause time are cleared, so the
        // next resume gets an empty referrer.
        if (currentPageName != null && --startedActivities <= 0) {
            currentPageName = null;
            pauseTimestamp = 0;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activeActivityIds.remove(activity.hashCode());
    }

    public void onPageResumed(String pageName, int pageHash) {
        currentSession = createSession(pageName, "", System.currentTimeMillis(), currentPageName);
        // Matches the caller's pageHash against the activity id set, so a page whose hash was
        // never added there is marked as a return.
        currentSession.isBack = !activeActivityIds.remove(pageHash) ? 1 : 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

}
