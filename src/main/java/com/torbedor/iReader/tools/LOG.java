/*
 * Routes app logging through one static Logger chosen when the class loads: dev flavour builds get
 * LogcatLogger and every other build gets NoOpLogger. The static wrappers such as I, info, error,
 * d and warn all forward to that logger, so callers never pick an implementation. Both loggers
 * pass each info and error message to reportHttp, which enqueues only messages tagged http.
 * LogcatLogger also writes each message to logcat, prefixed with the caller's file, line and
 * method when the stack is deep enough, and echoes it with a millisecond timestamp to standard
 * output.
 */
package com.torbedor.iReader.tools;

import android.util.Log;

import com.torbedor.iReader.app.APP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import monitor.LogEntry;
import monitor.LogOutputStream;

import um.LogQueue;

public class LOG {
    public static final String TAG = "log";
    /**
     * Public and non-final, so it can be replaced at run time; every static wrapper below reads it
     * on each call.
     */
    public static Logger logger;

    static {
        if (Util.isDevFlavour())
            logger = new LogcatLogger();
        else
            logger = new NoOpLogger();
    }

    /**
     * Contract shared by both loggers; the skip overloads let a wrapper say how many extra stack
     * frames lie between the real caller and this class.
     */
    public static abstract class Logger {
        public abstract void print(String t);

        public abstract void error(String tag, String msg);

        public abstract void error(String tag, String msg, int skip);

        public abstract void info(String tag, String msg);

        public abstract void info(String tag, String msg, int skip);

        public abstract void printStackTrace();

        public abstract void redirectToFile(String pathName);

        /**
         * tag 为 http 时上报日志
         */
        public static void reportHttp(String tag, String msg) {
            // Matched case-insensitively, so HTTP or Http also qualify; the message goes into a
            // LogEntry built with 0, and any exception from the queue is swallowed so logging
            // never throws into the caller.
            if (tag.equalsIgnoreCase("http")) {
                LogEntry e = new LogEntry(0, msg);
                try {
                    LogQueue.getInstance().enqueue(e);
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * Prints nothing to logcat, stdout or stderr; its methods only call reportHttp.
     */
    public static class NoOpLogger extends Logger {
        @Override
        public void info(String tag, String msg) {
            reportHttp(tag, msg);
        }

        @Override
        public void printStackTrace() {

        }

        @Override
        public void print(String t) {

        }

        @Override
        public void error(String tag, String msg) {
            reportHttp(tag, msg);
        }

        @Override
        public void info(String tag, String msg, int caller) {
            reportHttp(tag, msg);
        }

        @Override
        public void error(String tag, String msg, int caller) {
            reportHttp(tag, msg);
        }

        @Override
        public void redirectToFile(String pathName) {

        }
    }

    public static class LogcatLogger extends Logger {

        @Override
        public void info(String tag, String msg) {
            // Adds 1 for this overload's own frame, so both entry paths end up naming the caller
            // of the LOG wrapper.
            info(tag, msg, 1);
        }

        @Override
        public void info(String tag, String msg, int skip) {
            // Passes skip + 2 so the frame lookup moves past this method; if the stack is too
            // short, logWithCaller returns false and the message goes to logcat without the caller
            // prefix.
            if (!logWithCaller(tag, msg, "i", skip + 2)) {
                Log.i(tag, msg);
            }
            // The stdout echo and the http report happen whether or not the caller prefix was
            // added.
            print(System.currentTimeMillis() + "  " + tag + " :  " + msg);
            reportHttp(tag, msg);
        }

        @Override
        public void print(String t) {
            System.out.println(t);
        }

        @Override
        public void redirectToFile(String pathName) {
            // The target is log.txt under the app's external files directory, created if absent.
            String filePath = APP.getContext().getExternalFilesDir(null).getAbsolutePath() + "/log.txt";
            File file = new File(filePath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                //追加写入
                PrintStream pri = new PrintStream(new FileOutputStream(file, true));
                // Replaces System.out process-wide, so later print calls from this logger and any
                // other System.out use go to the file instead of the console.
                System.setOut(pri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void printStackTrace() {
            // Writes each frame of the current thread to System.err as a tab, at, and the frame
            // text; append errors are swallowed.
            final Appendable err = System.err;
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            if (trace == null)
                return;
            try {
                String ste = "";
                for (int i = 0; i < trace.length; i++) {
                    err.append(ste).append("\tat ").append(trace[i].toString()).append("\n");
                }
            } catch (Exception e) {

            }
        }

        /**
         * Prefixes msg with (File:line)【method】 from stack element skip + 3 and logs it at the
         * given level. Example: LOG.I arrives with skip 3 and reads element 6; LOG.info(tag, msg,
         * 0) arrives with skip 2 and reads element 5, since that path has one overload frame
         * fewer. Returns false only when the stack has no more than skip + 4 elements or an
         * exception occurs; a level other than v, d, i or e logs nothing yet still returns true.
         */
        public static boolean logWithCaller(String tag, String msg, String level, int skip) {
            try {
                final StackTraceElement[] sts = Thread.currentThread().getStackTrace();
                // 跳过 getStackTrace 及日志方法自身的调用帧
                if (sts.length > skip + 4) {
                    final StackTraceElement st = sts[skip + 3];
                    final StringBuilder builder = new StringBuilder();
                    builder.append("(").append(st.getFileName()).append(":").append(st.getLineNumber())
                            .append(")").append("【").append(st.getMethodName()).append("】");
                    switch (level) {
                        case "v":
                            Log.v(tag, builder.toString() + msg);
                            break;
                        case "d":
                            Log.d(tag, builder.toString() + msg);
                            break;
                        case "i":
                            Log.i(tag, builder.toString() + msg);
                            break;
                        case "e":
                            Log.e(tag, builder.toString() + msg);
                            break;
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }


        @Override
        public void error(String tag, String msg) {
            error(tag, msg, 1);
        }

        @Override
        public void error(String tag, String msg, int skip) {
            // Same frame arithmetic as info, but logs at error level.
            if (!logWithCaller(tag, msg, "e", skip + 2)) {
                Log.e(tag, msg);
            }
            print(System.currentTimeMillis() + "  " + tag + " :  " + msg);
            reportHttp(tag, msg);
        }


        /**
         * Brackets the frame dump with start and end markers at debug level under the shared TAG.
         */
        public void dumpStack() {
            Log.d(LOG.TAG, "--- start ---");
            logStackTrace();
            Log.d(LOG.TAG, "--- end ---");
        }

        /**
         * Logs every frame of the current thread, including the logging frames themselves, as a
         * block of eight debug lines per frame.
         */
        public final void logStackTrace() {
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            if (stacks.length > 0) {
                for (int i = 0; i < stacks.length; i++) {
                    StackTraceElement stack = stacks[i];
                    Log.d(LOG.TAG, "*****************");
                    Log.d(LOG.TAG, "index:" + String.valueOf(i));
                    Log.d(LOG.TAG, "stack.className:" + stack.getClassName());
                    Log.d(LOG.TAG, "stack.methodName:" + stack.getMethodName());
                    Log.d(LOG.TAG, "stack.fileName:" + stack.getFileName());
                    Log.d(LOG.TAG, "stack.lineNumber:" + stack.getLineNumber());
                    Log.d(LOG.TAG, "stack.isNativeMethod:" + stack.isNativeMethod());
                    Log.d(LOG.TAG, "==================");
                }
            }
        }

    }


    /**
     * Only LogcatLogger can dump frames, so on other builds this does nothing.
     */
    public static void dumpStack() {
        if (logger instanceof LogcatLogger) {
            ((LogcatLogger) logger).dumpStack();
        }
    }


    public static void I(String tag, String msg) {
        logger.info(tag, msg);
    }

    /**
     * skip counts extra wrapper frames the caller adds above this method, so the logcat prefix
     * names the real source line.
     */
    public static void info(String msg, int skip) {
        logger.info(TAG, msg, skip);
    }

    public static void info(String msg) {
        logger.info(TAG, msg);
    }

    public static void printStackTrace() {
        logger.printStackTrace();
    }

    public static void info(String tag, String msg, int skip) {
        logger.info(tag, msg, skip);
    }

    public static void error(String msg) {
        logger.error(TAG, msg);
    }

    public static void error(String msg, int skip) {
        logger.error(TAG, msg, skip);
    }

    public static void E(String tag, String msg) {
        logger.error(tag, msg);
    }


    public static void print(String info) {
        logger.print(info);
    }

    public static void redirectToFile(String pathName) {
        logger.redirectToFile(pathName);
    }

    public static void error(String tag, String msg, int skip) {
        logger.error(tag, msg, skip);
    }

    public static void redirectErr() {
        // Sends every later System.err write, including LogcatLogger.printStackTrace output,
        // through a LogOutputStream built with 0x1.
        final LogOutputStream errorStream = new LogOutputStream(0x1);
        System.setErr(new PrintStream(errorStream));
    }

    /**
     * Despite the name, logs at info level, as do D and d.
     */
    public static void debug(String msg) {
        logger.info(TAG, msg);
    }

    public static void D(String msg) {
        debug(msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    /**
     * Logs at error level, the same as e and error.
     */
    public static void warn(String msg) {
        error(msg);
    }
}
