/*
 * Uncaught-exception handler that writes the stored name as the message, with the throwable, to
 * the owner's this__3 log channel and ignores the thread argument. The method is synchronized, so
 * reports through one instance are logged one at a time.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgb;

/**
 * Logs uncaught exceptions of a scheduler thread.
 */
public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

  public final zzgb owner;

  /**
   * Message logged together with the exception.
   */
  public final String threadName;

  public UncaughtExceptionLogger(zzgb owner, String threadName) {
    this.owner = owner;
    Preconditions.shll(threadName);
    this.threadName = threadName;
  }

  @Override
  public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
    owner.IReader.read().this__3().reading(
        this.threadName, throwable);
  }
}
