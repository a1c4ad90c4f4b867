/*
 * Reports failed in-code checks and caught throwables through EnsureReporter, gated by the
 * config's ensure switch. report captures the caller's stack, catchAndReport also applies
 * ThrowableFilter, and reportException goes straight to ErrorReporter without either gate.
 */
package core;

import java.util.Map;

import ensure.EnsureInit;
import ensure.EnsureReporter;

import support.ErrorReporter;

import util.ThrowableFilter;

/**
 * assert替代品，当assert未满足的时候上报错误
 */
public class EnsureHelper {

    public EnsureHelper() {
        // Each new instance runs EnsureInit.init.
        EnsureInit.init();
    }

    /**
     * 代替assert，用于在release模式下抓线上问题
     */
    public void ensureNotReachHere(String tag) {
        // Uses the tag as the report name with a fixed message and no extra fields, and is subject
        // to the switch check in report.
        report(tag, "EnsureNotReachHere", null);
    }

    public void catchAndReport(Throwable t, String name) {
        if (!shouldReport(t)) {
            return;
        }
        EnsureReporter.reportThrowable(t, name, true);
    }

    /**
     * 直接上报
     */
    public void reportException(String name, Throwable t) {
        // Skips both the ensure switch and ThrowableFilter.
        ErrorReporter.report(t, name);
    }

    /**
     * 采用栈帧上报
     *
     * @param name     错误名称
     * @param msg      错误信息
     * @param crashExt 额外信息
     */
    public void report(String name, String msg, Map<String, String> crashExt) {
        if (!ApmManager.getConfig().isEnsureEnable()) {
            return;
        }
        // The current thread's stack is captured only after the switch check passes.
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        EnsureReporter.reportStack(stackTraces, 5, name, msg, crashExt);
    }

    /**
     * 判断是否需要上报
     */
    public boolean shouldReport(Throwable t) {
        // The ensure switch must be on, and ThrowableFilter must not ignore t.
        return ApmManager.getConfig().isEnsureEnable() && !ThrowableFilter.shouldIgnore(t);
    }
}
