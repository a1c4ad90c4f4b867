/*
 * Shared entry point for page downloads, holding one BookTasks per book id in insertion order.
 * Most calls wrap a BookTasks.Action and pass it to dispatchAction, which creates the book's
 * BookTasks on demand and runs the action while holding the bookTasks lock. Locks are taken in a
 * fixed order: the manager's monitor, then bookTasks, then the book's tasks map. The notify
 * methods turn a PageLoader's book id, page id, status and info into a TaskResult and send it as
 * an app message.
 */
package qh;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import gh.DownloadState;
import pm.StringUtil;

public class DownloadManager {

    public final LinkedHashMap<String, BookTasks> bookTasks = new LinkedHashMap<String, BookTasks>();

    public static DownloadManager instance;

    /**
     * Creates the instance on first use, re-checking inside the class lock.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance != null)
                    return instance;
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    public synchronized void addTasks(final String bookId,
                                      final ArrayList<PageLoader> taskers,
                                      final int downloadStatus) {
        postTasks(bookId, taskers, downloadStatus);
    }

    /**
     * Only constructs the loader; it runs only after being passed to addTasks or restoreTasks.
     */
    public synchronized PageLoader createTask(final String readerId,
                                                   final int itemId,
                                                   final String headURL,
                                                   final String donwloadHeadURL) {
        return new PageLoader(readerId, itemId, headURL, donwloadHeadURL);
    }

    /**
     * The tasks are added with status 3, and startWaiting then runs up to two of them.
     */
    public synchronized void restoreTasks(String bookId,
                                          final ArrayList<PageLoader> taskers) {
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_ADD_TASKS;
        action.payload = taskers;
        dispatchAction(bookId, action);
    }

    public synchronized void startWaitingTasks(String bookId) {
        if (StringUtil.isNullWord(bookId))
            return;
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_START_WAITING;
        dispatchAction(bookId, action);
    }

    /**
     * Every notify method builds the same TaskResult; they differ only in the message id they
     * send.
     */
    public void notifyTaskFailed(PageLoader tasker) {
        APP.sendMessage(MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_STATUS, new TaskResult(tasker.cartoonId, tasker.paintId, tasker.getStatus().status, tasker.getInfo()));
    }

    public synchronized void startWaitingForResult(TaskResult scanResult) {
        if (scanResult == null)
            return;
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_START_WAITING;
        dispatchAction(scanResult.cartoonId, action);
    }

    public void notifyTaskPaused(PageLoader tasker) {
        APP.sendMessage(MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_ERROR, new TaskResult(tasker.cartoonId, tasker.paintId, tasker.getStatus().status, tasker.getInfo()));
    }

    public synchronized void pauseAll(String bookId) {
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_PAUSE_ALL;
        dispatchAction(bookId, action);
    }

    /**
     * A later action for the same id creates a new, empty BookTasks through dispatchAction.
     */
    public synchronized void releaseBook(String bookId) {
        synchronized (bookTasks) {
            BookTasks task = bookTasks.remove(bookId);
            if (task != null)
                task.stop();
        }
    }

    /**
     * Removes the page without cancelling it, then starts waiting tasks.
     */
    public synchronized void removeTasks(final TaskResult scanResult) {
        if (scanResult == null)
            return;
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_REMOVE_TASK_AND_WAIT;
        action.paintId = scanResult.paintId;
        dispatchAction(scanResult.cartoonId, action);
    }

    public final void dispatchAction(String bookId, BookTasks.Action action) {
        if (action == null)
            return;
        synchronized (bookTasks) {
            // Any action, even pause or update, creates an empty BookTasks for an unseen book id.
            if (!bookTasks.containsKey(bookId)) {
                BookTasks task = new BookTasks(bookId);
                bookTasks.put(bookId, task);
            }

            BookTasks manage = bookTasks.get(bookId);
            if (manage != null)
                manage.handleAction(action);
        }
    }

    public void notifyTaskFinished(PageLoader tasker) {
        APP.sendMessage(MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_RECV, new TaskResult(tasker.cartoonId, tasker.paintId, tasker.getStatus().status, tasker.getInfo()));
    }

    /**
     * Returns null for an unknown book, otherwise the book's tasks whose status is not 4.
     */
    public synchronized ArrayList<PageLoader> getActiveTasks(String cartoonId) {
        synchronized (bookTasks) {
            if (!bookTasks.containsKey(cartoonId))
                return null;
            BookTasks task = bookTasks.get(cartoonId);
            return task == null ? null : task.getActiveTasks();
        }
    }

    public void notifyTaskProgress(PageLoader tasker) {
        APP.sendMessage(MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_STATUS_READY, new TaskResult(tasker.cartoonId, tasker.paintId, tasker.getStatus().status, tasker.getInfo()));
    }

    /**
     * The head request of a page was cancelled: the page's task is toggled back by its status, as
     * updateStatus does.
     */
    public void onHeadCancelled(String cartoonId, int paintId) {
        updateStatus(cartoonId, paintId);
    }

    /**
     * The server refused a download of the book (message 204, code in arg1): its tasks are paused.
     */
    public void handleAuthorityError(String cartoonId, int code) {
        pauseAll(cartoonId);
    }

    public void notifyTaskStarted(PageLoader tasker) {
        APP.sendMessage(MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_FINISH, new TaskResult(tasker.cartoonId, tasker.paintId, tasker.getStatus().status, tasker.getInfo()));
    }

    /**
     * Returns null for a null or empty id, an unknown book or an unqueued page, and never creates
     * a book entry.
     */
    public synchronized DownloadState getTaskReader(final String cartoonId, final int paintId) {
        if (cartoonId == null || cartoonId.equals(""))
            return null;
        if (bookTasks.containsKey(cartoonId)) {
            return bookTasks.get(cartoonId).getTaskReader(paintId);
        }
        return null;
    }

    public synchronized void deleteTask(String cartoonId, int paintId) {
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_DELETE_TASK;
        action.paintId = paintId;
        dispatchAction(cartoonId, action);
    }

    public synchronized void updateStatus(final String cartoonId, final int paintId) {
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_UPDATE_STATUS;
        action.paintId = paintId;
        dispatchAction(cartoonId, action);
    }

    /**
     * Only constructs the loader, like createTask.
     */
    public synchronized PageLoader createTaskFromUrl(final String readerId, final int paintId,
                                                          final String downloadURL) {
        return new PageLoader(readerId, paintId, downloadURL);
    }

    public final void postTasks(final String readerId,
                           final ArrayList<PageLoader> taskers, final int donwloadStatus) {
        // Null or empty book ids and null or empty lists are dropped before any BookTasks is
        // created.
        if (readerId == null || readerId.equals(""))
            return;
        int count = taskers == null ? 0 : taskers.size();
        if (count == 0)
            return;
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_POST_TASKS;
        action.payload = taskers;
        action.downloadStatus = donwloadStatus;
        dispatchAction(readerId, action);
    }

    /**
     * Returns 0 for an unknown book without creating an entry.
     */
    public synchronized int countActiveTasks(String cartoonId) {
        synchronized (bookTasks) {
            if (bookTasks.containsKey(cartoonId)) {
                BookTasks tasks = bookTasks.get(cartoonId);
                return tasks.countActiveTasks();
            }
            return 0;
        }
    }

    /**
     * Returns false for an unknown book without creating an entry.
     */
    public synchronized boolean containsTask(String cartoonId, int paitId) {
        synchronized (bookTasks) {
            if (!bookTasks.containsKey(cartoonId))
                return false;
            BookTasks task = bookTasks.get(cartoonId);
            return task == null ? false : task.containsTask(paitId);
        }
    }

    public synchronized void removeAllTasks(final String cartoonId) {
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_REMOVE_ALL;
        dispatchAction(cartoonId, action);
    }

    public synchronized void resumeAll(final String cartoonId) {
        BookTasks.Action action = new BookTasks.Action();
        action.action = BookTasks.Action.ACTION_RESUME_WAITING;
        dispatchAction(cartoonId, action);
    }

}
