/*
 * Lists the files under rootPath that pass an ExtensionFilter, either one directory level or the
 * whole tree, and reports them through a Handler. run posts a start message and the path, scans,
 * sorts with the comparator chosen by sortType, and posts message 802 holding the list, sortType
 * and the count of book items. Each found item is also passed to the optional ItemListener as it
 * is discovered. A one-level scan also starts a DirWatcher on the scanned directory, which keeps
 * posting create and delete messages until stopWatcher is called.
 */
package shelf;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;

import model.FileItem;
import filebrowser.ExtensionFilter;
import localbook.ItemListener;

public class FileScanTask extends ShelfTask {

    public DirWatcher watcher;

    public String rootPath = "";
    /**
     * Counts only items whose isBook is true; other accepted entries are listed but not counted.
     * It is reset at the start of run and of scanCurrentDir.
     */
    public int foundCount;

    public String[] extensions;
    public boolean recursive;

    public ItemListener listener;
    public Matcher matcher;

    public FileScanTask(String path,
                        Handler h, String[] filter, boolean recursive) {
        super(h);
        rootPath = path;
        this.recursive = recursive;
        this.extensions = filter;

        // The saved preference defaults to 1, which selects the Pinyin comparator. startTask later
        // calls setSortType with its own argument and replaces this choice.
        setSortType(SPHelper.getInstance().getInt("fileSortType", 1));
    }

    public void setItemListener(ItemListener l) {
        listener = l;
    }

    public final void stopWatcher() {
        if (watcher != null) {
            watcher.stopWatching();
        }
    }

    /**
     * FileObserver calls onEvent on its own thread, and this class only posts to handler, so the
     * messages are handled on the handler's thread.
     */
    public class DirWatcher extends FileObserver {
        public String watchPath;

        public DirWatcher(String path) {
            super(path);
            watchPath = path;
        }

        public DirWatcher(String path, int mask) {
            super(path, mask);
            watchPath = path;
        }

        @Override
        public void onEvent(int event, String path) {
            Message msg = new Message();
            // Only events flagged as directory events are reported.
            if (path != null && (event & 0xf0000000) == 0x40000000) {
                msg.obj = path;
                // The low 28 bits hold the event kind. Only CREATE (posts 803) and DELETE (posts
                // 804) are handled, with the name relative to the watched directory as obj; any
                // other kind is dropped.
                switch (event & 0xfffffff) {
                    case FileObserver.CREATE:
                        msg.what = 803;
                        handler.sendMessage(msg);
                        break;
                    case FileObserver.DELETE:
                        msg.what = 804;
                        handler.sendMessage(msg);
                        break;
                }
            }
        }
    }

    public final void sendPathMessage() {
        Message msg = handler.obtainMessage();
        msg.what = 807;
        msg.obj = rootPath;
        handler.sendMessage(msg);
    }

    public final ArrayList<FileItem> scanCurrentDir() {
        try {
            foundCount = 0;
            File root = new File(rootPath);

            // A missing or non-directory path falls back to the filesystem root, so /sdcard/gone
            // becomes /. If / itself fails the check, the method returns null and run posts a null
            // list.
            if (!root.exists() || !root.isDirectory()) {
                if (rootPath.equals("/")) {
                    return null;
                } else {
                    rootPath = "/";
                    root = new File(rootPath);
                }
            }

            // Any earlier watcher is stopped before a new one starts, so only one directory is
            // watched at a time.
            stopWatcher();
            watcher = new DirWatcher(rootPath, 3008);
            watcher.startWatching();

            final ArrayList<FileItem> items = new ArrayList<FileItem>();
            // The results are gathered as side effects of accept, and the array that listFiles
            // returns is not used. An accepted entry is added whether or not it is a book.
            root.listFiles(new ExtensionFilter(extensions, true) {
                @Override
                public boolean accept(File dir, String filename) {
                    if (cancelled) {
                        return false;
                    }

                    boolean ok = super.accept(dir, filename);
                    if (ok) {
                        if (cancelled) {
                            return false;
                        }

                        // Unreadable entries are rejected and never reach items or the listener.
                        if (!file.canRead()) {
                            return false;
                        }

                        FileItem item = new FileItem(file);
                        if (item.isBook()) {
                            foundCount++;
                        }
                        items.add(item);
                        if (listener != null) {
                            listener.onItemFound(item, foundCount);
                        }
                    }
                    return ok;
                }
            });

            return items;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the tree depth-first and keeps only book items, each added with initialized cleared.
     * Directories the filter rejects are descended into from inside accept, while their parent is
     * still being listed. Nothing is returned: items is filled in place, and the walk stops early
     * once cancelled is set.
     */
    public final void scanRecursive(File dir, final ArrayList<FileItem> items) {
        if (cancelled) {
            return;
        }

        ExtensionFilter filter = new ExtensionFilter(extensions, false) {
            @Override
            public boolean accept(File dir, String filename) {
                if (cancelled) {
                    return false;
                }

                boolean ok = super.accept(dir, filename);
                if (ok) {
                    FileItem item = new FileItem(file);
                    if (item.isBook()) {
                        if (!cancelled) {
                            foundCount++;
                            item.initialized = false;
                            items.add(item);
                            if (listener != null) {
                                listener.onItemFound(item, foundCount);
                            }
                        } else {
                            return false;
                        }
                    }
                } else if (file.isDirectory()) {
                    scanRecursive(file, items);
                }
                return ok;
            }
        };
        dir.listFiles(filter);
    }

    @Override
    public void run() {
        foundCount = 0;
        if (cancelled) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = 809;
        msg.arg1 = recursive ? 1 : 0;
        msg.obj = APP.getString(R.string.file_come_frist);
        handler.sendMessage(msg);

        // A trailing slash is trimmed so that /sdcard/ and /sdcard give the same rootPath and the
        // same path message.
        if (rootPath.endsWith("/")) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }
        sendPathMessage();

        ArrayList<FileItem> items = new ArrayList<FileItem>();
        if (recursive) {
            scanRecursive(new File(rootPath), items);
        } else {
            items = scanCurrentDir();
        }

        if (items != null && !items.isEmpty()) {
            if (comparator != null) {
                Collections.sort(items, comparator);
            }
        }

        // A start message still waiting in the queue is dropped before the result is posted. The
        // result is sent even after a mid-scan cancel and holds whatever was found so far.
        handler.removeMessages(809);
        msg = handler.obtainMessage();
        msg.what = 802;
        msg.obj = items;
        msg.arg1 = sortType;
        msg.arg2 = foundCount;
        handler.sendMessage(msg);
    }
}
