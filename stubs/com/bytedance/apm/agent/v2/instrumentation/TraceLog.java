// Part of the ByteDance APM stand-in (com.bytedance.apm.agent.v2.instrumentation): the launch and
// page traces that AppAgent and ActivityAgent receive are kept in memory (the newest 200), with no
// upload.
package com.bytedance.apm.agent.v2.instrumentation;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class TraceLog {
    private static final int MAX = 200;
    private static final LinkedList<String> ENTRIES = new LinkedList<>();

    private TraceLog() {
    }

    static synchronized void add(String entry) {
        ENTRIES.add(SystemClock.uptimeMillis() + " " + entry);
        if (ENTRIES.size() > MAX) {
            ENTRIES.removeFirst();
        }
    }

    public static synchronized List<String> entries() {
        return new ArrayList<>(ENTRIES);
    }
}
