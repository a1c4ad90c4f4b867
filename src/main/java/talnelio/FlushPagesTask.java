/*
 * Runnable that flushes TalneLioReporter's queued page traces when run.
 */
package talnelio;

public class FlushPagesTask implements Runnable{

    @Override
    public void run() {
        TalneLioReporter.flush();
    }
}
