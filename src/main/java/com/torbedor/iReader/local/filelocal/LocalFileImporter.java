package com.torbedor.iReader.local.filelocal;

import java.util.ArrayList;

import kj.BookImporter;
import model.FileItem;

/**
 * Adds local files to the bookshelf one after another and reports the progress.
 */
public class LocalFileImporter {

    public interface ImportListener {
        void onStart();

        void onItemImported(FileItem item);

        /** count is the number of files that were added. */
        void onComplete(ArrayList<FileItem> items, int count);
    }

    public static LocalFileImporter instance;

    public static synchronized LocalFileImporter getInstance() {
        if (instance == null) {
            instance = new LocalFileImporter();
        }
        return instance;
    }

    /** Runs on the calling thread; the flags are handed to BookImporter.addStoryBook. */
    public void importFiles(ArrayList<FileItem> items, ImportListener listener, boolean isMenuAdd, boolean isImportDir) {
        listener.onStart();
        BookImporter importer = new BookImporter();
        int count = 0;
        for (FileItem item : items) {
            if (importer.addStoryBook(item, isMenuAdd, isImportDir)) {
                count++;
                listener.onItemImported(item);
            }
        }
        listener.onComplete(items, count);
    }
}
