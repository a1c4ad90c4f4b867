/*
 * Factory contract for ExecutorServices, built from a pool size or a ThreadFactory together with a
 * thread priority.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface zam {
    ExecutorService reading(int poolSize, int priority);

    ExecutorService IReader(int poolSize, ThreadFactory threadFactory, int priority);

    ExecutorService read(ThreadFactory threadFactory, int priority);
}
