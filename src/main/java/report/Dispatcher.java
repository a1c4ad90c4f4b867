/*
 * Accepts Request objects for dispatch and may be called from any thread.
 */
package report;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Dispatcher {

    @AnyThread void dispatch(@NonNull Request request);

    final class Request {
        public Request(@Nullable String param) {

        }
    }
}
