/*
 * Keeps one book's page download tasks in a map sorted by page id, and applies queued Actions to
 * them under that map's lock. Each action routes to a method that starts, pauses, stops, cancels
 * or removes PageLoader tasks based on their numeric status. startWaiting, resumeWaiting and
 * updateStatus start a task only while fewer than two tasks report status 1. Adding a task also
 * records its head URL in ChapterUrlCache. Deleting or clearing tasks removes the HeadManager
 * entry at the page's zyh path.
 */
package qh;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import ph.CartoonBookHelper;
import gh.DownloadState;

public class BookTasks
{

    /**
     * Keyed by paintId, so iteration runs in ascending page order. The map also serves as the lock
     * for every action; Java monitors are reentrant, so methods that call each other can all lock
     * it.
     */
    public final TreeMap<Integer, PageLoader> tasks = new TreeMap<Integer, PageLoader>();

    /**
     * Book id used to build the epub and zyh file paths for each page.
     */
    public String cartoonId;
    public boolean stopped;

    public BookTasks(String bookId)
    {
        this.cartoonId = bookId;
    }

    /**
     * Only sets the stopped flag; the tasks in the map are left as they are.
     */
    public void stop()
    {
        stopped = true;
    }

    public void handleAction(Action action)
    {
        // Action codes not listed here are ignored.
        synchronized (tasks)
        {
            switch (action.action)
            {
                case Action.ACTION_POST_TASKS:
                    // The payload is cast without a check; anything other than an ArrayList of
                    // PageLoader throws ClassCastException.
                    ArrayList<PageLoader> taskers = (ArrayList<PageLoader>) action.payload;
                    addTasks(taskers, action.downloadStatus);
                    break;
                case Action.ACTION_DELETE_TASK:
                    deleteTask(action.paintId);
                    break;
                case Action.ACTION_PAUSE_ALL:
                    pauseAll();
                    break;
                case Action.ACTION_RESUME_WAITING:
                    resumeWaiting();
                    break;
                case Action.ACTION_START_WAITING:
                    startWaiting();
                    break;
                case Action.ACTION_REMOVE_ALL:
                    removeAllTasks();
                    break;
                case Action.ACTION_UPDATE_STATUS:
                    updateStatus(action.paintId);
                    break;
                case Action.ACTION_REMOVE_TASK_AND_WAIT:
                    // Drops the page without cancelling it or deleting its head file, then fills
                    // any freed slot.
                    removeTask(action.paintId);
                    startWaiting();
                    break;
                case Action.ACTION_ADD_TASKS:
                    ArrayList<PageLoader> taskerz = (ArrayList<PageLoader>) action.payload;
                    if (taskerz != null && taskerz.size() > 0)
                        addTasks(taskerz, 3);
                    startWaiting();
                    break;
            }
        }
    }

    /**
     * A plain message for handleAction. paintId is read by the delete, update and remove-and-wait
     * actions, and payload and downloadStatus by the post and add actions.
     */
    public static class Action
    {
        public static final int ACTION_POST_TASKS = 1;
        public static final int ACTION_RESUME_WAITING = 2;
        public static final int ACTION_PAUSE_ALL = 3;
        public static final int ACTION_DELETE_TASK = 4;
        public static final int ACTION_REMOVE_ALL = 5;
        public static final int ACTION_UPDATE_STATUS = 7;
        public static final int ACTION_ADD_TASKS = 8;
        public static final int ACTION_REMOVE_TASK_AND_WAIT = 9;
        public static final int ACTION_START_WAITING = 17;

        public Object payload;
        public int action;
        public int paintId;
        public int downloadStatus;
    }

    public final void addTasks(ArrayList<PageLoader> taskers, int downloadStatus)
    {
        synchronized (tasks)
        {
            // A null list is treated as empty.
            int count = taskers == null ? 0 : taskers.size();
            for (int i = 0; i < count; i++)
            {
                PageLoader tasker = taskers.get(i);

                // Pages whose epub file already exists are skipped, as are page ids already
                // queued; the first task for a page id is kept.
                if (FILE.isExist(PATH.getEpubPath(cartoonId,
                        String.valueOf(tasker.paintId))))
                    continue;
                if (tasks.containsKey(tasker.paintId))
                {
                    continue;
                }

                // Status 2 calls stopLoad, status 3 calls pause, and any other value leaves the
                // task as it was built.
                switch (downloadStatus)
                {
                    case 2:
                        tasker.stopLoad();
                        break;
                    case 3:
                        tasker.pause();
                        break;
                }
                ChapterUrlCache.getInstance().addChapterUrl(tasker.cartoonId, tasker.paintId, tasker.headUrl);
                tasks.put(tasker.paintId, tasker);
            }
        }
    }

    public final void deleteTask(final int paintId)
    {
        synchronized (tasks)
        {
            // The head entry is deleted even when no task for the page is queued.
            HeadManager.getInstance().delete(PATH.getZyhPath(
                    cartoonId, String.valueOf(paintId)));
            if (tasks.containsKey(paintId))
            {
                PageLoader task = tasks.remove(paintId);
                if (task != null)
                    task.cancelLoad();
            }
        }
    }

    public final void pauseAll()
    {
        synchronized (tasks)
        {
            Set<Entry<Integer, PageLoader>> entrys = tasks.entrySet();
            for (Entry<Integer, PageLoader> entry : entrys)
            {
                PageLoader task = entry.getValue();
                DownloadState status = task.getStatus();
                // Tasks with a null status or status 4 are left alone.
                if (status != null
                        && status.status != 4)
                    task.stopLoad();
            }
        }
    }

    /**
     * Takes no lock of its own; every caller in this class calls it while holding the tasks lock.
     */
    public int countDownloading()
    {
        int count = 0;
        Set<Entry<Integer, PageLoader>> entrys = tasks.entrySet();
        for (Entry<Integer, PageLoader> entry : entrys)
        {
            int status = entry.getValue().getStatus().status;
            if (status == 1)
                count++;
        }
        return count;
    }

    public final void startWaiting()
    {
        LOG.I("Tasker", "---startWaiting----");
        synchronized (tasks)
        {
            // at most two pages are downloaded at the same time
            int freeSlots = 2 - countDownloading();
            if (freeSlots <= 0)
                return;
            int sum = 0;
            Set<Entry<Integer, PageLoader>> entrys = tasks.entrySet();
            for (Entry<Integer, PageLoader> entry : entrys)
            {
                if (sum >= freeSlots)
                    break;
                PageLoader task = entry.getValue();
                // The network type is read again for each task. When it is -1, every task not in
                // status 4 is stopped instead of started.
                int netType = DeviceInfor.getNetType(APP.getAppContext());
                DownloadState status = task.getStatus();
                if (status == null)
                    continue;
                if (netType == -1)
                {
                    if (status.status != 4)
                    {
                        task.stopLoad();
                        continue;
                    }
                }
                if (status.status == 3)
                {
                    // sum counts tasks started in this pass, because a started task's status may
                    // not read 1 yet.
                    sum++;
                    task.startLoad();
                }
            }
        }
    }

    public final void resumeWaiting()
    {
        synchronized (tasks)
        {
            Set<Entry<Integer, PageLoader>> entrys = tasks.entrySet();
            for (Entry<Integer, PageLoader> entry : entrys)
            {
                PageLoader task = entry.getValue();
                int status = task.getStatus().status;
                if (status == 4
                        || status == 1)
                    continue;
                // Recomputed for each task, so a task started earlier in this loop counts against
                // the limit once its status reads 1. Tasks not started are paused.
                int freeSlots = 2 - countDownloading();
                if (freeSlots > 0)
                    task.startLoad();
                else
                    task.pause();
            }
        }
    }

    /**
     * Returns tasks whose status is not 4. Lists of fewer than two are returned unsorted. Holds
     * the tasks lock while collecting.
     */
    public ArrayList<PageLoader> getActiveTasks()
    {
        ArrayList<PageLoader> tasks2 = new ArrayList<PageLoader>();
        synchronized (tasks)
        {
            Set<Entry<Integer, PageLoader>> entrys = tasks.entrySet();
            for (Entry<Integer, PageLoader> entry : entrys)
            {
                PageLoader task = entry.getValue();
                if (task.getStatus().status != 4)
                    tasks2.add(task);
            }
        }
        if (tasks2.size() < 2)
            return tasks2;
        // The list is already a copy, so sorting happens after the lock is released.
        CartoonBookHelper.sortItems(tasks2);
        return tasks2;
    }

    public ArrayList<PageLoader> getSortedTasks()
    {
        // Copies the values without taking the lock.
        ArrayList<PageLoader> taskers = new ArrayList<PageLoader>(tasks.values());
        if (taskers.size() < 2)
            return taskers;
        Collections.sort(taskers, new Comparator<PageLoader>()
        {
            @Override
            public int compare(PageLoader lhs, PageLoader rhs)
            {
                // Orders by ascending paintId: for ids 5 and 3, compare returns 1, so 3 comes
                // first.
                if (lhs.paintId > rhs.paintId)
                    return 1;
                return -1;
            }
        });
        return taskers;
    }

    public boolean containsTask(int paitId)
    {
        return tasks.containsKey(paitId);
    }

    /**
     * Returns null when the page has no queued task; no lock is taken.
     */
    public DownloadState getTaskReader(int paintId)
    {
        PageLoader task = tasks.get(paintId);
        return task == null ? null : task.getStatus();
    }

    /**
     * Unlike deleteTask, this neither cancels the task nor deletes its head file.
     */
    public final void removeTask(final int paintId)
    {
        synchronized (tasks)
        {
            tasks.remove(paintId);
        }
    }

    public final void removeAllTasks()
    {
        synchronized (tasks)
        {
            Set<Entry<Integer, PageLoader>> entrys = tasks.entrySet();
            // Removing through the iterator lets entries be dropped during the loop without
            // ConcurrentModificationException.
            Iterator<Entry<Integer, PageLoader>> iterator = entrys.iterator();
            while (iterator.hasNext())
            {
                Entry<Integer, PageLoader> entry = iterator.next();
                PageLoader item = entry.getValue();
                iterator.remove();
                HeadManager.getInstance().delete(PATH.getZyhPath(
                        cartoonId, String.valueOf(item.paintId)));
                // Every removed page has its head file deleted, but only tasks not in status 4 are
                // cancelled.
                if (item.getStatus().status != 4)
                {
                    item.cancelLoad();
                }
            }
        }
    }

    public int countActiveTasks()
    {
        int nCount = 0;
        synchronized (tasks)
        {
            Set<Entry<Integer, PageLoader>> entrys = tasks.entrySet();
            for (Entry<Integer, PageLoader> entry : entrys)
            {
                PageLoader task = entry.getValue();
                int status = task.getStatus().status;
                if (status != 4)
                    nCount++;
            }
        }
        return nCount;
    }

    /**
     * Toggles one page by its current status. Status 1 is stopped and its slot is refilled. Status
     * 2 starts if a slot is free, or is paused otherwise. Status 4 is untouched. Status 3 or any
     * other value starts if a slot is free, or is stopped otherwise. With two tasks in status 1,
     * freeSlots is 0, so a status-2 task gets pause().
     */
    public final void updateStatus(int paintId)
    {
        synchronized (tasks)
        {
            // Computed before the switch, so it does not reflect the change made to this task.
            int freeSlots = 2 - countDownloading();
            if (tasks.containsKey(paintId))
            {
                PageLoader task = tasks.get(paintId);
                if (task == null)
                    return;
                int status = task.getStatus().status;
                switch (status)
                {
                    case 1:
                        task.stopLoad();
                        startWaiting();
                        break;
                    case 2:
                        if (freeSlots > 0)
                            task.startLoad();
                        else
                            task.pause();
                        break;
                    case 4:
                        break;
                    case 3:
                    default:
                        if (freeSlots > 0)
                            task.startLoad();
                        else
                            task.stopLoad();
                        break;
                }
            }
        }
    }

}
