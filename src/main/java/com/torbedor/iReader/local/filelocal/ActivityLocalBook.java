package com.torbedor.iReader.local.filelocal;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.local.ui.ActivityLocalBase;
import com.torbedor.iReader.local.ui.LocalListView;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import filebrowser.ExtensionFilter;
import filebrowser.FileListAdapter;
import java.util.ArrayList;

import model.FileItem;

/**
 * Folder browser for book files: a tapped book is added to the shelf, a tapped folder is opened.
 */
public class ActivityLocalBook extends ActivityLocalBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_image);
        if (extFilters == null || extFilters.length <= 0) {
            extFilters = ExtensionFilter.STORY_EXTENSIONS;
        }
        if (currentPath == null || currentPath.equals("")) {
            currentPath = SDCARD.getStorageDir();
        }
        initViews();
        listView = (LocalListView) findViewById(R.id.file_browser_list_id);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fileAdapter = new FileListAdapter(getApplicationContext(), mHandler, null, 1);
        listView.setAdapter(fileAdapter);
        setupListeners();
        refreshCurrentDir();
    }

    /**
     * The scan's result (MSG_LOCAL_SEARCH_OVER) fills the list; the base screen handles the other
     * messages.
     */
    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == MSG.MSG_LOCAL_SEARCH_OVER) {
            listView.setSortType(msg.arg1);
            showItems((ArrayList<FileItem>) msg.obj);
            dismissSearchDialog();
            dismissLoadingDialog();
        }
        super.onHandleMessage(msg);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void scrollToPosition(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    @Override
    public void setupListeners() {
        listView.setListenerLabelCall(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentFile = (FileItem) fileAdapter.getItem(position);
                if (currentFile == null) {
                    return;
                }
                scrollPositions.put(currentPath, listView.getFirstVisiblePosition());
                if (currentFile.isReady()) {
                    onLabelClick();
                } else if (currentFile.isDirectory()) {
                    scanPath(currentFile.file.getAbsolutePath(), extFilters, false);
                } else if (currentFile.isBook() && !currentFile.selected) {
                    // Only items marked initialized are added by reloadBooks.
                    currentFile.initialized = true;
                    reloadBooks();
                }
            }
        });
    }
}
