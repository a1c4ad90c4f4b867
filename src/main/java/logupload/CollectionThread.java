/*
 * Runs the given LogUploader's load on a new thread named Collection, started from inside the
 * constructor.
 */
package logupload;

public class CollectionThread extends Thread {

    public LogUploader task;

    public CollectionThread(LogUploader task) {
        super("Collection");
        this.task = task;
        start();
    }

    @Override
    public void run() {
        if (task != null) {
            task.load();
        }
    }
}
