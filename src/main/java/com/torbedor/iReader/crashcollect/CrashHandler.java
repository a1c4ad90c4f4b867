/*
 * Installs itself as the process-wide default uncaught-exception handler and records crashes. init
 * must run before any crash is handled, because it sets the context and the log directory that
 * reportCrash relies on. For an uncaught exception, one specific Google Play services error on a
 * thread whose id is not 1 is swallowed. Any other crash is written through CrashLogger, sent as
 * an analytics event, and then passed to the previously installed handler if one was kept.
 * throwNativeCrash lets other code report a Throwable without dying.
 */
package com.torbedor.iReader.crashcollect;

import android.content.Context;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;

import crashlog.CrashLogger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String EVENT_CATEGORY = "CrashHandler";
    public static CrashHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }

        return instance;
    }

    public static void throwNativeCrash(Throwable crash){
        CrashHandler.getInstance().reportCrash(crash);
    }

    /**
     * Returns quietly on null. An Exception thrown while logging or sending the event is printed
     * and kept inside the handler.
     */
    public final void reportCrash(Throwable ex) {
        if (ex == null) {
            return;
        }

        try {
            CrashLogger.writeCrash(context, ex);
            BEvent.gaEvent(EVENT_CATEGORY,"button_press", "Crash", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isNeedIgnoreError is true the previous default handler is not saved, so defaultHandler
     * stays null on a first call and crashes are only reported, never passed on.
     */
    public void init(Context context, boolean isNeedIgnoreError) {
        this.context = context;
        if (!isNeedIgnoreError) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);

        CrashLogger.logDir = PATH.getLogsDir();
    }

    public final boolean isGoogleResultsError(Thread t, Throwable e) {
        if (e != null
                && t.getId() != 1
                && e.getStackTrace() != null
                && e.getStackTrace().length > 0
                && e.getStackTrace()[0].toString().contains("com.google.android.gms")
                && e.getMessage() != null
                && e.getMessage().contains("Results have already been set")) {
            return true;
        }
        return false;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //检测到此类崩溃就直接吞掉
        if (isGoogleResultsError(t, e)) {
            return;
        }

        reportCrash(e);

        // Passing the crash to the saved handler lets the platform's normal crash handling run
        // after logging.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
