package com.torbedor.iReader.local.filelocal;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import localfile.LetterAdapter;
import model.FileItem;

/**
 * Letter labels of a file list sorted by name: a label row (a ready item named by the letter) goes
 * before each run of files whose names, read as pinyin, start with the same letter. Directories get
 * no label.
 */
public class FileListIndex {
    public static FileListIndex instance;

    /** Letter to the position of its label row in the last list updated. */
    public final LinkedHashMap<String, Integer> positions = new LinkedHashMap<>();

    public static synchronized FileListIndex getInstance() {
        if (instance == null) {
            instance = new FileListIndex();
        }
        return instance;
    }

    public synchronized void update(ArrayList<FileItem> items) {
        positions.clear();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).isReady()) {
                items.remove(i);
            }
        }
        String last = null;
        for (int i = 0; i < items.size(); i++) {
            FileItem item = items.get(i);
            if (item.isDirectory()) {
                continue;
            }
            String letter = LetterAdapter.letterOf(item.pinyin);
            if (!letter.equals(last)) {
                FileItem label = new FileItem();
                label.name = letter;
                label.pinyin = item.pinyin;
                items.add(i, label);
                positions.put(letter, i);
                i++;
                last = letter;
            }
        }
    }
}
