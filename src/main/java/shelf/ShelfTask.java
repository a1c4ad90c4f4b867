/*
 * Shared base for shelf background jobs. It keeps the Handler used for progress messages, a cancel
 * flag, a running count and the comparator chosen by sortType. It also owns one Thread that runs
 * the subclass's run.
 */
package shelf;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Comparator;

import model.FileItem;

public abstract class ShelfTask implements Runnable {
    public Handler handler;

    public int sortType;
    public Comparator comparator;
    public boolean cancelled;
    public Thread thread;

    public ArrayList<FileItem> storyList = null;
    public int count;

    public ShelfTask(Handler h) {
        count = 0;
        cancelled = false;
        handler = h;
        // The thread is created here but started only by startTask. A Thread can start only once,
        // so a second startTask call throws IllegalThreadStateException.
        thread = new Thread(this);
    }

    public void setSortType(int type) {
        sortType = type;
        // Types 1 and 3 both sort by Pinyin, and 2 sorts by modification time. Any other value
        // keeps the previous comparator, which is null on a new task.
        switch (sortType) {
            case 1:
                comparator = new FileItem.PinyinComparator();
                break;
            case 2:
                comparator = new FileItem.ModifiedComparator();
                break;
            case 3:
                comparator = new FileItem.PinyinComparator();
                break;
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void startTask(int type) {
        // Clearing cancelled here undoes a cancel made before the start.
        cancelled = false;

        sortType = type;
        setSortType(type);
        if (thread != null) {
            thread.start();
        }
    }
}
