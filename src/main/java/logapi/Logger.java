/*
 * Leveled logging contract taking a tag and message at five levels, from error down to verbose;
 * only error has an overload that also takes an optional Throwable.
 */
package logapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {
  /** Logs a message. */
  void error(@NonNull String tag, @NonNull String message, @Nullable Throwable exception);

  void error(@NonNull String tag, @NonNull String message);

  void warn(@NonNull String tag, @NonNull String message);

  void info(@NonNull String tag, @NonNull String message);

  void debug(@NonNull String tag, @NonNull String message);

  void verbose(@NonNull String tag, @NonNull String message);
}
