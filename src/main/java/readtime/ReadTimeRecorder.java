package readtime;

import android.os.SystemClock;

/**
 * Reading time of the signed-in user. The reader's session runs from start to stop; a user switch
 * stops it so the time is not counted for the next user.
 */
public class ReadTimeRecorder {

    public static class Reader {
        private static final Reader instance = new Reader();
        private long startedAt = -1;
        private long totalMillis;

        public static Reader getInstance() {
            return instance;
        }

        public synchronized void start() {
            if (startedAt < 0) {
                startedAt = SystemClock.elapsedRealtime();
            }
        }

        /** Ends the running session, if any, and adds it to the total. */
        public synchronized void stop() {
            if (startedAt >= 0) {
                totalMillis += SystemClock.elapsedRealtime() - startedAt;
                startedAt = -1;
            }
        }

        public synchronized long getTotalMillis() {
            return totalMillis;
        }
    }
}
