/*
 * Another Runnable that flushes TalneLioReporter's queued page traces when run.
 */
package talnelio;

public class ReadFlushTask implements Runnable {

    @Override
    public void run() {
        TalneLioReporter.flush();
    }
}
