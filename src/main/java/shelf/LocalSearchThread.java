/*
 * Searches a directory tree on its own thread for story files whose names match bookName, exactly
 * or fuzzily as kj.FileNameFilter decides. Each book found is passed at once to the listener as
 * onShelfEvent(1, item). When the walk ends, the whole list, sorted by Pinyin, goes to
 * onShelfEventDone(1, items). The walk reaches subdirectories by pointing the shared rootPath
 * field at each one in turn.
 */
package shelf;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.FileItem;
import app.bookshelf.ShelfEventListener;

public class LocalSearchThread extends Thread {
    public ShelfEventListener listener;
    public Comparator comparator;

    public String rootPath, bookName;
    public boolean fuzzy, cancelled;

    public LocalSearchThread(String path, String book, boolean fuzzySearch) {
        super("ThreadSearchLocalBook");
        rootPath = path;
        bookName = book;
        fuzzy = fuzzySearch;
        cancelled = false;
        comparator = new FileItem.PinyinComparator();
    }

    public void startSearch(ShelfEventListener l) {
        listener = l;
        this.start();
    }

    public final void collectFiles(final ArrayList<FileItem> results) {
        File root = new File(rootPath);
        if (root.exists() == false) {
            return;
        }

        // Matches are collected in accept, and the returned name array is not used. Entries that
        // fail the filter but are directories are searched recursively: rootPath is swapped to the
        // subdirectory for the nested call and restored afterwards.
        root.list(new kj.FileNameFilter(true, bookName, filebrowser.ExtensionFilter.STORY_EXTENSIONS, fuzzy) {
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

                    FileItem item = new FileItem(file);
                    if (item.isBook()) {
                        results.add(item);
                        if (listener != null) {
                            listener.onShelfEvent(1, item);
                        }
                    }
                } else if (file.isDirectory()) {
                    String parentPath = rootPath;
                    rootPath = file.getPath();
                    collectFiles(results);
                    rootPath = parentPath;
                }
                return ok;
            }
        });
    }

    public void setListener(ShelfEventListener l) {
        listener = l;
    }

    @Override
    public void run() {
        super.run();

        // Appending a slash makes /sdcard and /sdcard/ start from the same path.
        if (!rootPath.endsWith("/")) {
            rootPath += "/";
        }

        ArrayList<FileItem> items = new ArrayList<FileItem>();
        collectFiles(items);

        if (items.size() > 0) {
            Collections.sort(items, comparator);
        }

        // The done callback still fires after cancel, with the partial list, or with an empty list
        // when rootPath does not exist.
        if (listener != null) {
            listener.onShelfEventDone(1, items);
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
