/*
 * Coordinates cloud sync work. It records pending unique strings per id and starts network tasks
 * for checking, deleting, uploading, fetching and list paging, each built with the current
 * account's user name and type. Every start method stores its task in the shared task field,
 * replacing the previous reference, so release cancels only the most recently started task. The
 * unique-map methods are synchronized on the instance, and several entry points do nothing unless
 * the read config enables auto cloud.
 */
package th;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;

import cloudmodel.CloudListListener;
import model.CloudRecord;
import model.TaskListener;
import pm.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 同步云端任务处理
 *
 */
public class CloudSyncManager
{
    /**
     * Created lazily by getInstance with a double-checked lock on the class.
     */
    public static CloudSyncManager instance;
    /**
     * The LinkedHashMap keeps ids in the order they were first added; each value is the list of
     * uniques recorded for that id.
     */
    public LinkedHashMap<String, ArrayList<String>> uniqueMap = new LinkedHashMap<String, ArrayList<String>>();
    // 任务
    public AbsTask task;

    public static CloudSyncManager getInstance()
    {
        if (instance == null)
        {
            synchronized (CloudSyncManager.class)
            {
                if (instance == null)
                {
                    instance = new CloudSyncManager();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Ignores null-word uniques and skips a unique already recorded for the id, so this path
     * stores each unique at most once per id.
     */
    public synchronized void addUnique(String id, String unique)
    {
        if (StringUtil.isNullWord(unique))
        {
            return;
        }
        if (uniqueMap != null)
        {
            ArrayList<String> uniques = uniqueMap.get(id);
            if (uniques == null)
            {
                uniques = new ArrayList<String>();
            }
            if (uniques.contains(unique))
            {
                return;
            }
            uniques.add(unique);
            uniqueMap.put(id, uniques);
        }
    }

    /**
     * Unlike addUnique, this appends without checking for duplicates, so repeated calls can record
     * the same unique twice.
     */
    public synchronized void addUniques(String id, ArrayList<String> uniques)
    {
        if (StringUtil.isNullWord(id) || uniques == null || uniques.isEmpty())
        {
            return;
        }
        if (uniqueMap != null)
        {
            ArrayList<String> list = uniqueMap.get(id);
            if (list == null)
            {
                list = new ArrayList<String>();
            }
            list.addAll(uniques);
            uniqueMap.put(id, list);
        }
    }

    public synchronized void removeUnique(String id)
    {
        if (StringUtil.isNullWord(id))
        {
            return;
        }
        // Drops every unique recorded for the id at once.
        uniqueMap.remove(id);
    }

    public synchronized ArrayList<String> getUniques(String id)
    {
        if (StringUtil.isNullWord(id))
        {
            return null;
        }
        // Returns the stored list itself, or null when nothing is recorded, so a caller that
        // changes it changes the map's entry.
        return uniqueMap.get(id);
    }

    /**
     * Only records the uniques under the book name, and only when auto cloud is on; no task is
     * started here.
     */
    public void autoSyncBooks(String bookname, final int method, final ArrayList<String> uniques_id)
    {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
        {
            return;
        }
        addUniques(bookname, uniques_id);
    }

    /**
     * Follows the same recording rule as autoSyncBooks, keyed by id.
     */
    public void addIfAutoCloud(final int object_type, String id,
                               final ArrayList<String> uniques_id)
    {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
        {
            return;
        }
        addUniques(id, uniques_id);
    }

    /**
     * Builds the same CloudBookCheck task as checkUnique, against the download URL.
     */
    public void startFetchByUnique(final String uniquecheck, TaskListener callback)
    {
        task = new CloudBookCheck(uniquecheck, URL.buildUrl(URL.downloadData),
                Account.getInstance().getUserName(), Account.getInstance().getUserType());
        task.setListener(callback);
        task.execute();
    }

    /**
     * Sends the ids to the delMarkOrNote endpoint through a DeleteTask, without checking the auto
     * cloud setting.
     */
    public void uploadBooks(final int object_type, String id, final ArrayList<String> uniques_id, TaskListener callback)
    {
        task = new DeleteTask(object_type, id, uniques_id, Account.getInstance().getUserName(), Account.getInstance().getUserType(),
                URL.buildUrl(URL.delMarkOrNote));
        task.setListener(callback);
        task.execute();
    }

    /**
     * Skipped when auto cloud is off or bookId is 0. No listener is attached, so the outcome is
     * not reported back.
     */
    public void uploadBookId(final long bookId, String deviceName)
    {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
        {
            return;
        }
        if (bookId == 0)
        {
            return;
        }
        ArrayList<Long> bookIds = new ArrayList<Long>();
        bookIds.add(bookId);
        task = new cloud.BookSyncTask(bookIds, URL.buildUrl(URL.uploadData),
                Account.getInstance().getUserName(), Account.getInstance().getUserType(), deviceName);
        task.execute();
    }

    /**
     * Always starts, with no auto cloud check and no listener.
     */
    public void uploadNote(CloudRecord noteBook,
                           BookHighLight mark, String deviceid)
    {
        task = new NoteSyncTask(noteBook, mark, URL.buildUrl(URL.uploadData),
                Account.getInstance().getUserName(), Account.getInstance().getUserType(), deviceid);
        task.execute();
    }

    /**
     * Uses the same guards as uploadBookId, but downloads data and reports the result to callback.
     */
    public void fetchOne(long bookId, TaskListener callback)
    {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud)
        {
            return;
        }
        if (bookId == 0)
        {
            return;
        }
        ArrayList<Long> bookIds = new ArrayList<Long>();
        bookIds.add(bookId);
        task = new CloudBookSync(bookIds, URL.buildUrl(URL.downloadData), Account.getInstance().getUserName(),
                Account.getInstance().getUserType());
        task.setListener(callback);
        task.execute();
    }

    /**
     * 获取指定页云端书籍
     *
     * @param listener
     * @param pageId
     */
    public void fetchBookPage(CloudListListener listener, int pageId)
    {
        // List type 1 and the page index go into the query string: for pageId 3, the path gets
        // ?cloudType=1&pageIndex=3 appended before buildUrl.
        task = new CloudBookPageTask(listener, 1, Account
                .getInstance().getUserName(), Account.getInstance().getUserType(),
                URL.buildUrl(URL.cloudBookList + "?cloudType=1&" + "pageIndex=" + pageId));
        task.execute();
    }

    /**
     * 根据更新时间获取更新书籍
     *
     * @param listener
     * @param updateTime
     */
    public void fetchUpdatedBooks(CloudListListener listener, long updateTime)
    {
        // updateTime is appended as a plain number to the V2 list path, and the reply is handled
        // by CloudBookListTask.
        task = new CloudBookListTask(listener, 1, Account
                .getInstance().getUserName(), Account.getInstance().getUserType(),
                URL.buildUrl(URL.cloudBookListV2 + "?cloudType=1&" + "updateTime=" + updateTime));
        task.execute();
    }

    public void fetchUserNotebooks(TaskListener callback)
    {
        task = new CloudBookFetch(URL.buildUrl(URL.userNotebooks),
                Account.getInstance().getUserName(), Account.getInstance().getUserType());
        task.setListener(callback);
        task.execute();
    }

    public void checkUnique(String uniquecheck, TaskListener callback)
    {
        task = new CloudBookCheck(uniquecheck, URL.buildUrl(URL.downloadData), Account.getInstance().getUserName(),
                Account.getInstance().getUserType());
        task.setListener(callback);
        task.execute();

    }

    /**
     * Cancels only the task held in the field; earlier tasks that later calls replaced are not
     * cancelled here.
     */
    public void release()
    {
        if (task != null)
        {
            task.cancel();
        }
        task = null;
    }
}
