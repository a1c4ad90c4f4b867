/*
 * Coordinates actions on local files for the reader. It opens a file or a downloaded cartoon book,
 * imports scanned files, matches them against shelf books, renames and deletes them with their
 * database records, and shows confirmation dialogs. Each call to scan, filterBooks,
 * updateStoryFile, deleteStories or loadFile starts a new thread, and the callbacks given to the
 * first four are invoked on that worker thread. The volatile scanning and deleting flags are
 * shared between callers and workers: the worker loops check them before each item. Dialog methods
 * first register a listener on the activity, then post a message with the dialog texts to the
 * activity's handler.
 */
package com.torbedor.iReader.local.filelocal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import model.FileItem;

import localfile.RenameDialog;
import shelf.ShelfBook;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import fileutil.FileDeleter;
import kj.BookImporter;
import filebrowser.ExtensionFilter;

import ph.CartoonBookHelper;

import router.PageRouter;

public class LocalFileHelper {
    /**
     * Lazily created shared instance; getInstance creates it under the class lock after a second
     * null check, so concurrent first calls build only one.
     */
    public static LocalFileHelper instance;
    /**
     * Checked by the deleteStories loop before each item; setting it false from another thread
     * stops deletion after the current item.
     */
    public volatile boolean deleting = false;
    /**
     * Checked by the scan loop before each item; clearing it cancels the scan, and the items
     * imported so far are still reported.
     */
    public volatile boolean scanning = false;

    public static LocalFileHelper getInstance() {
        if (instance == null) {
            synchronized (LocalFileHelper.class) {
                if (instance == null) {
                    instance = new LocalFileHelper();
                }
            }
        }
        return instance;
    }

    /**
     * An existing path goes to CartoonBookHelper first. A path with no file is looked up as a
     * database book record. If neither branch opens the book, clz is started with the path in the
     * "FilePath" extra.
     */
    public void openBookOrFile(Activity activity, int pos, String fileFrom, Class<? extends Activity> clz) {
        if (FILE.isExist(fileFrom)) {
            if (CartoonBookHelper.openBookFromFile(fileFrom)) {
                return;
            }
        } else {
            // The path is used as the database key, so a downloaded cartoon book with no file on
            // disk can still be opened.
            BookItem book = DBAdapter.getInstance().queryBook(fileFrom);
            if (CartoonBookHelper.isDownloaded(book)) {
                // The parsed array holds two values that are passed on in order as the two
                // position arguments of openChapterPage.
                int[] openPosition = CartoonBookHelper.parseOpenPosition(book.mReadPosition);
                CartoonBookHelper.openChapterPage(book.mBookID, openPosition[0], openPosition[1]);
                return;
            }
        }
        Intent intent = new Intent(activity, clz);
        intent.putExtra("FilePath", fileFrom);
        startActivitySafely(activity, intent);
    }

    // Logged wrapper around Activity.startActivity(Intent); does nothing for a null intent.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Imports the given items on a new thread, and returns at once without touching the callback
     * when the list is null or empty. onFinished receives only the items that addStoryBook
     * accepted, and its count always equals that list's size.
     */
    public void scan(final ArrayList<FileItem> stories, final ScanCallback callback, final boolean forceRescan,
                     final boolean readCacheFile) {
        if (stories == null || stories.size() <= 0) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                int regCount = 0;
                scanning = true;
                if (callback != null) {
                    callback.onStart();
                }
                ArrayList<FileItem> storyList = new ArrayList<>();
                int i = 0;
                try {
                    BookImporter scanner = new BookImporter();
                    int length = stories.size();
                    // The scanning flag is read on every pass, so the loop can stop between items.
                    while (i < length && scanning) {
                        FileItem story = stories.get(i);
                        // A forced rescan offers every item with true as the second argument;
                        // otherwise only items whose initialized flag is set are offered, with
                        // false. Each accepted item is cleared of initialized, marked selected and
                        // collected.
                        if (forceRescan) {
                            if (scanner.addStoryBook(story, true, readCacheFile)) {
                                story.initialized = false;
                                story.selected = true;
                                storyList.add(story);
                                regCount++;
                            }
                        } else if (story.initialized && scanner.addStoryBook(story, false, readCacheFile)) {
                            story.initialized = false;
                            story.selected = true;
                            storyList.add(story);
                            regCount++;
                        }
                        i++;
                    }
                    if (callback != null) {
                        callback.onFinished(storyList, regCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFinished(storyList, regCount);
                    }
                } catch (Throwable th) {
                    if (callback != null) {
                        callback.onFinished(storyList, regCount);
                    }
                    throw th;
                }
            }
        }).start();
    }

    /**
     * Runs on a new thread and collects the items that are neither ready nor directories and whose
     * path equals some shelf book's filePath. Nothing runs and the callback is not called if
     * either list is null or empty.
     */
    public void filterBooks(final ArrayList<FileItem> stories, final ArrayList<ShelfBook> books, final ResultCallback callback) {
        if (stories == null || stories.size() == 0 || books == null || books.size() == 0) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                ArrayList<FileItem> selList = new ArrayList<>();
                int totalReg = 0;
                Iterator it = stories.iterator();
                while (it.hasNext()) {

                    FileItem cur = (FileItem) it.next();
                    if (!cur.isReady() && !cur.isDirectory()) {
                        Iterator bookIt = books.iterator();
                        while (bookIt.hasNext()) {
                            if (((ShelfBook) bookIt.next()).filePath.equals(cur.getPath())) {
                                selList.add(cur);
                                // Every match goes into the list, but the count includes only the
                                // initialized ones. With three matches of which one is
                                // initialized, onFinished gets three items and a count of 1.
                                if (cur.initialized) {
                                    totalReg++;
                                }
                                // Stops at the first matching shelf book, so an item whose path
                                // several books share is added only once.
                                break;
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onFinished(selList, totalReg);
                }
            }
        }).start();
    }

    /**
     * Builds a RenameDialog seeded with the item's path, directory and file name without
     * extension. The callback receives the original item plus the destination path reported by the
     * dialog. A null item does nothing.
     */
    public void copyStory(Context context, final FileItem story, final FileReadyCallback callback) {
        if (story == null) {
            return;
        }
        new RenameDialog(context, story.getPath(),
                story.getDirectory(), FILE.getNameNoPostfix(story.getPath()), new RenameDialog.OnRenameListener() {
            public void onRenamed(String destPath) {
                if (callback != null) {
                    callback.onFileReady(story, destPath);
                }
            }
        });
    }

    /**
     * The activity must be an ActivityBase, or the casts below fail.
     */
    public void setLocalPath(Activity activity, final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String settingText = APP.getString(R.string.dialog_menu_setting);
        String dirText = APP.getString(R.string.local_file_dir);
        ((ActivityBase) activity).setDialogEventListener(new ListenerDialogEvent() {
            public void onEvent(int whichEvent, Object currObj, Object nextObj, int actionID) {
                // Any event other than 2 whose first object is Boolean true stores the path under
                // "localSettingPath" and shows a confirmation toast.
                if (whichEvent != 2) {
                    if (((Boolean) currObj).booleanValue()) {
                        SPHelper.getInstance().setString("localSettingPath", path);
                        APP.showToast(R.string.file_tip_setting_path_ok);
                    }
                }
            }
        }, null);
        // The listener is set before the message is sent, so it is in place when the handler's
        // dialog reports back. Message code 3100 carries the two texts in this order.
        String[] data = {settingText, dirText};
        Message msg = ((ActivityBase) activity).getHandler().obtainMessage();
        msg.what = 3100;
        msg.obj = data;
        ((ActivityBase) activity).getHandler().sendMessage(msg);
    }

    /**
     * Asks for confirmation through the activity's handler and only then deletes; the activity
     * must be an ActivityBase. A null or empty list returns before any dialog.
     */
    public void confirmRemove(Activity activity, final ArrayList<FileItem> stories, final ResultCallback callback, final boolean delLocal) {
        if (stories == null || stories.size() == 0) {
            return;
        }
        String msg = APP.getString(R.string.public_remove_confirm);
        String btnText = APP.getString(R.string.file_delete);
        ((ActivityBase) activity).setDialogEventListener(new ListenerDialogEvent() {
            public void onEvent(int whichEvent, Object currObj, Object nextObj, int actionID) {
                // Any event other than 2 with a true first object starts deleteStories with the
                // same list, callback and delLocal flag.
                if (whichEvent != 2) {
                    if (((Boolean) currObj).booleanValue()) {
                        deleteStories(stories, callback, delLocal);
                    }
                }
            }
        }, null);
        String[] data = {msg, btnText};
        Message message = ((ActivityBase) activity).getHandler().obtainMessage();
        message.what = 3100;
        message.obj = data;
        ((ActivityBase) activity).getHandler().sendMessage(message);
    }

    /**
     * Only ActivityBase and ProxyFragmentActivity are handled; any other activity type gets no
     * dialog.
     */
    public void confirmDownloadPdf(Activity activity) {
        String summary = APP.getString(R.string.tanks_tip_confirm_download_pdf);
        String title = APP.getString(R.string.tanks_tip);
        if (activity instanceof ActivityBase) {
            ((ActivityBase) activity).setDialogEventListener(new ListenerDialogEvent() {
                public void onEvent(int whichEvent, Object currObj, Object nextObj, int actionID) {
                    // Only event 1 with a true first object opens the PDF plugin page, on whatever
                    // activity is current at that moment.
                    if (whichEvent != 1) {
                    } else if (((Boolean) currObj).booleanValue()) {
                        PageRouter.openPdfPluginPage(APP.getCurrActivity());
                    }
                }
            }, null);
            String[] data = {title, summary};
            Message message = ((ActivityBase) activity).getHandler().obtainMessage();
            message.what = 3103;
            message.obj = data;
            // Message code 3103 carries the title and summary in that order, plus this array
            // resource id in arg1.
            message.arg1 = R.array.alert_btn_d;
            ((ActivityBase) activity).getHandler().sendMessage(message);
        } else if (activity instanceof ProxyFragmentActivity) {
            ((ProxyFragmentActivity) activity).setDialogEventListener(new ListenerDialogEvent() {
                public void onEvent(int whichEvent, Object currObj, Object nextObj, int actionID) {
                    if (whichEvent != 1) {
                    } else if (((Boolean) currObj).booleanValue()) {
                        PageRouter.openPdfPluginPage(APP.getCurrActivity());
                    }
                }
            }, null);
            String[] data = {title, summary};
            Message message = ((ProxyFragmentActivity) activity).getHandler().obtainMessage();
            message.what = 3103;
            message.obj = data;
            message.arg1 = R.array.alert_btn_d;
            ((ProxyFragmentActivity) activity).getHandler().sendMessage(message);
        }
    }

    // Assigns each item a sort key and inserts a header item before every new key group.
    public ArrayList<FileItem> addSectionHeaders(ArrayList<FileItem> storyList) {
        FileItem header = null;
        // A null or empty input returns null, not an empty list.
        if (storyList == null || storyList.size() <= 0) {
            return null;
        }
        try {
            for (int i = 0; i < storyList.size(); i++) {
                FileItem s = storyList.get(i);
                if (s.isDirectory()) {
                    s.sortKey = APP.getString(R.string.dir);
                } else if (TextUtils.isEmpty(s.pinyin)) {
                    s.sortKey = "#";
                } else {
                    char k = Character.toUpperCase(s.pinyin.charAt(0));
                    if (k < 'A' || k > 'Z') {
                        s.sortKey = "#";
                    } else {
                        s.sortKey = String.valueOf(k);
                    }
                }
                // Items are expected to arrive ordered by key, since a header is added at each
                // change of key. For [directory, "bao", "ben"] the result is [dir header,
                // directory, "B" header, "bao", "ben"].
                if (header == null || !s.sortKey.equals(header.sortKey)) {
                    header = new FileItem();
                    header.sortKey = s.sortKey;
                    // A status of 1 is what separates a header from a real item.
                    header.status = 1;
                    storyList.add(i, header);
                    // Inserting at i shifts the current item to i+1; this step plus the loop
                    // increment moves past it, so it is not processed twice.
                    i++;
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed and the list returned as modified so far.
            e.printStackTrace();
        }
        return storyList;
    }

    /**
     * onLoadStart runs on the caller's thread before the FileScanner thread starts, with the story
     * extension list as its filter.
     */
    public void loadFile(String path, Handler ui, FileScanner.Callback callback, boolean isFirst) {
        if (callback != null) {
            callback.onLoadStart(isFirst);
        }
        String[] types = ExtensionFilter.STORY_EXTENSIONS;
        new Thread(new FileScanner(path, types, callback)).start();
    }

    /**
     * On a new thread, finds the first item whose path equals oldPath and reloads it from newPath,
     * then reports it and stops. Nothing runs, and the callback is not called, for an empty
     * oldPath, an empty list or no match.
     */
    public void updateStoryFile(final String oldPath, final ArrayList<FileItem> stories, final String newPath, final FileReadyCallback callback) {
        if (TextUtils.isEmpty(oldPath)) {
            return;
        }
        if (stories != null && stories.size() != 0) {
            new Thread(new Runnable() {
                public void run() {
                    Iterator it = stories.iterator();
                    while (it.hasNext()) {
                        FileItem story = (FileItem) it.next();
                        if (oldPath.equals(story.getPath())) {
                            story.load(new File(newPath), null);
                            if (callback != null) {
                                callback.onFileReady(story, newPath);
                            }
                            return;
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on a new thread, calls onStart first and onFinished last, including after an Exception.
     * Database records are removed only after their file deletion succeeds.
     */
    public void deleteStories(final ArrayList<FileItem> stories, final ResultCallback callback, final boolean delLocal) {
        new Thread(new Runnable() {
            public void run() {
                deleting = true;
                ArrayList<FileItem> deleted = new ArrayList<>();
                int successed = 0;
                if (callback != null) {
                    callback.onStart();
                }
                try {
                    FileDeleter filer = new FileDeleter();
                    DBAdapter dbAdapter = DBAdapter.getInstance();
                    for (int i = 0; i < stories.size() && deleting; i++) {
                        FileItem story = stories.get(i);
                        // With delLocal every item is deleted, but only initialized ones are
                        // counted: deleting three items, two of them initialized, reports three
                        // items and a count of 2. Without delLocal only initialized items are
                        // deleted, and each of them is counted.
                        if (delLocal) {
                            if (filer.delete(new File(story.getPath()))) {
                                dbAdapter.deleteBook(story.getPath());
                                deleted.add(story);
                                if (story.initialized) {
                                    successed++;
                                }
                            }
                        } else if (story.initialized && filer.delete(new File(story.getPath()))) {
                            dbAdapter.deleteBook(story.getPath());
                            deleted.add(story);
                            successed++;
                        }
                    }
                } catch (Exception e) {
                    // The exception is only printed; the partial result is still reported below.
                    e.printStackTrace();
                } catch (Throwable th) {
                    if (callback != null) {
                        callback.onFinished(deleted, successed);
                    }
                    throw th;
                }
                if (callback != null) {
                    callback.onFinished(deleted, successed);
                }
            }
        }).start();
    }

    /**
     * Used by deleteStories, which calls onStart and then onFinished, and by filterBooks, which
     * calls only onFinished.
     */
    public interface ResultCallback {
        void onFinished(ArrayList<FileItem> items, int count);

        void onStart();
    }

    /**
     * Receives the affected item and its new path from copyStory and updateStoryFile.
     */
    public interface FileReadyCallback {
        void onFileReady(FileItem item, String path);
    }

    public interface ScanCallback {
        void onFinished(ArrayList<FileItem> items, int count);

        void onItem(FileItem item);

        void onStart();
    }
}
