/*
 * Process-wide singleton wrapping an unbounded LinkedBlockingQueue that carries log entries from
 * producers to LogMonitor. Being unbounded, enqueue does not wait for space, while take blocks
 * until an entry is present.
 */
package um;

import monitor.LogEntry;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogQueue {

    public BlockingQueue<LogEntry> queue;
    public static LogQueue instance = new LogQueue();

    public static LogQueue getInstance() {
        return instance;
    }

    {
        queue = new LinkedBlockingQueue<>();
    }


    public void enqueue(LogEntry item) throws Exception {
        queue.put(item);
    }

    public int size(){
        return queue.size();
    }

    public int drainTo(Collection<LogEntry> collection){
        return queue.drainTo(collection);
    }

    public LogEntry take() throws Exception{
        return queue.take();
    }
}
