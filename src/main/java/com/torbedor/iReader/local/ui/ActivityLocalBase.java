/*
 * Abstract base screen for browsing and scanning local files, built around one FileListAdapter and
 * the current directory in currentPath. scanPath cancels any running FileScanTask and starts a new
 * one; each found item is sent through mHandler and added to the adapter in onHandleMessage, while
 * throttled counts update the search dialog. Navigation goes through the path popup, the back
 * controls and goBack, and each directory change ends in another scanPath call. The sort menu
 * saves the choice under "fileSortType", which every task start reads back, and dismissing the
 * loading or search dialog cancels running tasks through clearThreads.
 */
package com.torbedor.iReader.local.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.iReader.ui.window.WindowMenu;
import com.torbedor.read.R;


import im.LoadingDialog;
import im.FileSearchDialog;
import localfile.LetterDialog;

import model.FileItem;

import filebrowser.ExtensionFilter;
import filebrowser.FileListAdapter;
import filelist.LabelClickListener;
import filter.FilterListener;
import localbook.ItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import localfile.LetterAdapter;

import popup.FileFilterPopup;
import popup.PathListPopup;

import shelf.AddToShelfThread;
import shelf.DeleteBookTask;
import shelf.FileScanTask;
import shelf.ShelfTask;

import layout.ViewInflater;

import windowmenu.WindowMenuListener;

/**
 * Receives letter-label clicks from the list through LabelClickListener and type choices from
 * FileFilterPopup through FilterListener; subclasses must supply setupListeners and
 * scrollToPosition.
 */
public abstract class ActivityLocalBase extends ActivityBase implements LabelClickListener, FilterListener {
    public static final String SHELF_KEY = "ireader_torbedor_bookShelf";
    /**
     * These values are the ones stored under "fileSortType" and match menu item ids 1 to 3 in
     * showSortMenu; every read of the setting defaults to 1, so name order applies until the user
     * picks another.
     */
    public static final int SORT_NAME = 1;
    public static final int SORT_SIZE = 2;
    public static final int SORT_TIME = 3;
    
    public static final int MODE_LIST = 1;
    public static final int MODE_GRID = 2;

    /**
     * Set from the "openPath" intent extra in onCreate, then changed by the path popup, by
     * MSG_LOCAL_SHOW_CURR_DRI and by the scans it starts; it is also the key used to look up
     * scrollPositions.
     */
    public String currentPath = "";
    public FileListAdapter fileAdapter;
    public LinearLayout headLayout;
    public TextView pathView;
    public TextView backView;
    public TextView public_top_text_Id;
    public ImageView_EX_TH leftButton;
    public TitleTextView rightButton;
    /**
     * Holds whichever reload task started last; MSG_LOCAL_DELETE_OVER reads its count, so it must
     * not be null when that message arrives.
     */
    public ShelfTask fileTask;
    public FileScanTask scanTask;
    public FileItem currentFile;
    public int sortMode = 0;
    public LoadingDialog loadingDialog;
    public FileSearchDialog searchDialog;
    public LetterDialog pickerDialog;
    public LetterAdapter letters;
    public String[] extFilters;
    public LocalListView listView;
    /**
     * Maps a directory path to the list position to restore; showItems falls back to 0 when the
     * current path has no entry.
     */
    public Map<String, Integer> scrollPositions;
    /**
     * Set to false in onCreate; it is passed to both popups and, in clickListener, picks
     * STORY_EXTENSIONS when true and NOVEL_EXTENSIONS when false.
     */
    public boolean recursiveScan;
    /**
     * Becomes true when MSG_LOCAL_SHOW_PROGRESS arrives with arg1 == 1. While it is true,
     * MSG_LOCAL_SHOW_CURR_DRI leaves currentPath alone, and goBack rescans the current directory
     * once and clears the flag instead of moving up.
     */
    public boolean isImageSearch;
    /** Set by a screen that lists images only. */
    public boolean imageMode;
    /**
     * Uptime in milliseconds of the last progress message, compared against
     * SystemClock.uptimeMillis in scanListener.
     */
    public long lastUpdateTime;
    public RelativeLayout titleLayout;
    /**
     * Posted to mHandler instead of being called directly, so the adapter refresh runs as its own
     * message after the item has been added.
     */
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            ActivityLocalBase.this.fileAdapter.notifyDataSetChanged();
        }
    };
    public ItemListener scanListener = new ItemListener() {
        @Override
        public void onItemFound(FileItem item, final int count) {
            // With the last update at 0 ms, items found at 100 ms and 250 ms send no progress
            // message, and one found at 450 ms sends one and moves lastUpdateTime to 450. Every
            // item is still forwarded below, whatever the timing.
            long now = SystemClock.uptimeMillis();
            long between = now - ActivityLocalBase.this.lastUpdateTime;
            // Report scan progress at most once every 300 ms
            if (between > 300) {
                ActivityLocalBase.this.setDialogParam(1);
                Message progressMessage = ActivityLocalBase.this.mHandler.obtainMessage();
                progressMessage.arg1 = count;
                progressMessage.what = MSG.MSG_LOCAL_SEARCH_SHOW_INFOR;
                ActivityLocalBase.this.mHandler.sendMessage(progressMessage);
                ActivityLocalBase.this.lastUpdateTime = now;
            }
            // Items go through mHandler as MSG_LOCAL_SEARCH_ITEM, so the adapter is only changed in
            // onHandleMessage and not inside this callback. MSG_LOCAL_SEARCH_SHOW_INFOR above
            // carries the running count in arg1 for the search dialog text.
            if (ActivityLocalBase.this.fileAdapter != null) {
                final Message m = ActivityLocalBase.this.mHandler.obtainMessage();
                m.what = MSG.MSG_LOCAL_SEARCH_ITEM;
                m.obj = item;
                m.arg1 = count;
                ActivityLocalBase.this.mHandler.sendMessage(m);
            }
        }
    };
    /**
     * Opens FileFilterPopup below titleLayout, shifted right by the title's full width, and
     * registers this activity so a chosen type set arrives in onFilterSelected.
     */
    public View.OnClickListener scanMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final FileFilterPopup popup = new FileFilterPopup(ViewInflater.inflate(ActivityLocalBase.this.getApplicationContext(),
	            R.layout.file_scan), ActivityLocalBase.this.recursiveScan);
            popup.setAnimationStyle(R.style.pop_top_in_animation);
            popup.showAsDropDown(ActivityLocalBase.this.titleLayout, ActivityLocalBase.this.titleLayout.getWidth(), 0);
            popup.setListener(ActivityLocalBase.this);
        }
    };
    public View.OnClickListener pathClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // home_path_level starts at 1 and drops by one for each ancestor added, and
            // scan_root_path_level_max keeps the last value. For /storage/emulated/0/Books with a
            // storage dir of "/storage/emulated/0/", Books is added at level 1 and 0 at level 0,
            // and the max ends at -1.
            int scan_root_path_level_max;
            scan_root_path_level_max = 0;
            int home_path_level = 1;

            final String scanRootPath = SDCARD.getStorageDir();
            final PathListPopup pathDialog = new PathListPopup(ViewInflater.inflate(ActivityLocalBase.this.getApplicationContext(),
	            R.layout.file_local_path_tree), null, ActivityLocalBase.this.getApplication(), ActivityLocalBase.this.recursiveScan);

            // Walk up from the current directory, adding one tree level per parent until the storage root
            File dir = new File(ActivityLocalBase.this.currentPath);
            boolean exists = dir.exists();
            while (exists) {
                String absolutePath = dir.getAbsolutePath();
                // A trailing slash is added so that the comparisons with "/" and with scanRootPath
                // use the same form as the storage dir string.
                if (!absolutePath.endsWith("/")) {
                    absolutePath += "/";
                }

                // The filesystem root itself is never added as an item.
                if (absolutePath.equals("/")) {
                    break;
                }
                PathListPopup.PathItem dialogItem = new PathListPopup.PathItem();
                dialogItem.isStorage = false;
                dialogItem.title = dir.getName();
                dialogItem.type = home_path_level;
                dialogItem.path = absolutePath;
                pathDialog.addItem(dialogItem, true);
                dir = dir.getParentFile();
                if (dir == null) {
                    exists = false;
                } else {
                    exists = dir.exists();
                }
                // The loop also stops when a parent is null or missing. If the storage dir string
                // never equals a slash-terminated ancestor, the walk goes on up until it reaches
                // "/".
                home_path_level--;
                scan_root_path_level_max = home_path_level;


                if (absolutePath.equals(scanRootPath)) {
                    break;
                }
            }

            pathDialog.setItemClickListener(new PathListPopup.ItemClickListener() {
                @Override
                public void onItemSelected(PathListPopup.PathItem item) {
                    // A chosen path that no longer exists is replaced with
                    // PATH.getStorageRootDir(), so the scan below always gets a path.
                    String path = item.path;
                    pathDialog.dismiss();
                    File f = new File(item.path);
                    if (!f.exists()) {
                        path = PATH.getStorageRootDir();
                    }

                    ActivityLocalBase.this.currentPath = path;
                    ActivityLocalBase.this.pathView.setText(ActivityLocalBase.this.currentPath);
                    ActivityLocalBase.this.pathView.invalidate();
                    // The new directory is scanned non-recursively with the screen's current
                    // extFilters, in the same way refreshCurrentDir does.
                    ActivityLocalBase.this.scanPath(ActivityLocalBase.this.currentPath, ActivityLocalBase.this.extFilters, false);
                }
            });

            // The ancestor items are added first, then the default paths; the level limit is set
            // just before the popup is shown under headLayout.
            pathDialog.loadDefaultPaths();
            pathDialog.setMaxSize(scan_root_path_level_max);
            pathDialog.showAsDropDown(ActivityLocalBase.this.headLayout);

        }
    };
    /**
     * The right button starts a recursive scan of the whole storage dir, while the left button and
     * backView both move up a level through goBack.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == ActivityLocalBase.this.rightButton) {
                String[] scanExts = ActivityLocalBase.this.recursiveScan ? ExtensionFilter.STORY_EXTENSIONS : ExtensionFilter.NOVEL_EXTENSIONS;
                ActivityLocalBase.this.scanPath(SDCARD.getStorageDir(), scanExts, true);
            } else if (view == ActivityLocalBase.this.leftButton ||
	            view == ActivityLocalBase.this.backView) {
                ActivityLocalBase.this.goBack();
            }
        }
    };

    /**
     * Pending MSG_LOCAL_SEARCH_OVER messages are dropped before a new reload task replaces
     * fileTask. This keeps already queued results from the previous task from being applied.
     */
    public void reloadFiles() {
        this.mHandler.removeMessages(MSG.MSG_LOCAL_SEARCH_OVER);
        this.fileTask = null;
        // Builds the task over the adapter's live item list and starts it with the saved sort
        // type, which defaults to 1 (SORT_NAME).
        this.fileTask = new DeleteBookTask(fileAdapter.getItems(), this.mHandler);
        this.fileTask.startTask(SPHelper.getInstance().getInt("fileSortType", 1));
    }

    /**
     * Cancels both tasks but keeps the references. The loading and search dialog dismiss listeners
     * call it, so closing either dialog stops the work behind it.
     */
    public final void clearThreads() {
        LOG.I("LOG", "------------clearThread----------------");
        if (this.fileTask != null) {
            this.fileTask.cancel();
        }

        if (this.scanTask != null) {
            this.scanTask.cancel();
        }
    }

    /**
     * Same steps as reloadFiles, but it starts an AddToShelfThread; MSG_LOCAL_ADDFILE2SHELF_OVER
     * later shows the count in arg1 as a toast.
     */
    public void reloadBooks() {
        this.mHandler.removeMessages(MSG.MSG_LOCAL_SEARCH_OVER);
        this.fileTask = null;
        this.fileTask = new AddToShelfThread(fileAdapter.getItems(), this.mHandler);
        this.fileTask.startTask(SPHelper.getInstance().getInt("fileSortType", 1));
    }

    /**
     * Rescans currentPath non-recursively with the screen's own extFilters.
     */
    public void refreshCurrentDir() {
        this.setDialogParam(1);
        this.scanPath(this.currentPath, this.extFilters, false);
    }

    public void dismissSearchDialog() {
        if (this.searchDialog != null && this.searchDialog.isShowing()) {
            this.searchDialog.dismiss();
        }
    }

    public void scanPath(String scanRootPath, String[] extFilter, boolean recursive) {
        // Queued MSG_LOCAL_SEARCH_OVER and MSG_LOCAL_SEARCH_ITEM messages from the previous scan
        // are dropped before it is cancelled.
        // Otherwise old items could be added to the list that clearItems is about to empty.
        this.mHandler.removeMessages(MSG.MSG_LOCAL_SEARCH_OVER);
        this.mHandler.removeMessages(MSG.MSG_LOCAL_SEARCH_ITEM);
        // The old scan is cancelled before the path is checked, so a rejected path stops the old
        // scan and leaves the list as it was.
        if (this.scanTask != null) {
            this.scanTask.cancel();
        }

        File scanRoot = new File(scanRootPath);
        // A scan starts only when storage is available and the root exists and can be read;
        // otherwise a toast is shown and nothing else changes.
        if (SDCARD.isAvailable() && scanRoot.exists() && scanRoot.canRead()) {
            // Emptying the adapter first means the new scan's MSG_LOCAL_SEARCH_ITEM messages build
            // the list from nothing. fileTask is only dropped here, not cancelled.
            this.clearItems();
            this.fileTask = null;
            this.scanTask = null;
            this.scanTask = new FileScanTask(
                scanRootPath,
                this.mHandler,
                extFilter,
                recursive
            );
            // The listener is attached before startTask, so the scan reports through scanListener
            // from its very first item.
            this.scanTask.setItemListener(this.scanListener);
            this.scanTask.startTask(SPHelper.getInstance().getInt("fileSortType", 1));
        } else {
            APP.showToast(R.string.file_no_can_read_dir);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // mControl sees every key first; keys it consumes never reach the normal dispatch,
        // onKeyDown included.
        if (this.mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public abstract void setupListeners();

    /**
     * Returns null when there is no parent or the parent is missing or unreadable; goBack treats
     * null, "" and "/" alike and finishes.
     */
    public synchronized String getParentPath() {
        File currentFile = new File(this.currentPath);
        File parentFile = currentFile.getParentFile();
        if (parentFile == null || (!parentFile.exists()) || (!parentFile.canRead())) {
            return null;
        }
        return parentFile.getAbsolutePath();
    }

    @Override
    public void finish() {
        // Drops a pending MSG_APP_SHOW_PROGRESS_DIALOG so it is not handled after finishing.
        this.mHandler.removeMessages(MSG.MSG_APP_SHOW_PROGRESS_DIALOG);
        super.finish();
    }

    /**
     * Reuses a single dialog and only changes its text when it already exists. The dismiss
     * listener is set again on every call, and dismissing cancels the running tasks.
     */
    public void showLoadingDialog(String tip) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.setMessageText(tip);
        } else {
            this.loadingDialog.setMessageText(tip);
        }

        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        this.loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ActivityLocalBase.clearThreadsOf(ActivityLocalBase.this);
            }
        });
    }

    public void initViews() {
        this.headLayout = this.findViewById(R.id.file_local_head_fast);
        this.rightButton = this.findViewById(R.id.public_top_btn_r) ;
        this.rightButton.setVisibility(View.VISIBLE);
        this.leftButton = this.findViewById(R.id.public_top_btn_l);
        this.leftButton.setVisibility(View.VISIBLE);
        this.titleLayout = this.findViewById(R.id.public_title_layout_ID);
        this.rightButton.setText(APP.getString(R.string.scanning));
        this.pathView = this.findViewById(R.id.local_path);
        this.pathView.setText(this.currentPath);
        this.backView = this.findViewById(R.id.local_back);
        this.public_top_text_Id = this.findViewById(R.id.public_top_text_Id);
        this.public_top_text_Id.setVisibility(View.VISIBLE);
        this.public_top_text_Id.setText(R.string.file_title_manager);

        this.leftButton.setOnClickListener(this.clickListener);
        this.backView.setOnClickListener(this.clickListener);
        this.rightButton.setOnClickListener(this.scanMenuListener);
        this.pathView.setOnClickListener(this.pathClickListener);
    }

    public void dismissLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        // Clearing the field makes the next showLoadingDialog build a new dialog.
        this.loadingDialog = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that showItems can look up positions before any are stored.
        this.scrollPositions = new HashMap();
        Intent intent = this.getIntent();
        if (intent != null) {
            // getStringExtra returns null when the intent has no "openPath" extra.
            this.currentPath = intent.getStringExtra("openPath");
        }

        this.recursiveScan = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single placeholder item makes the options menu openable; onMenuOpened then swaps it
        // for the sort window.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Only a search dialog that is already showing is updated; arg1 holds the running
            // count, and ActivityLocalImage gets the image wording.
            case MSG.MSG_LOCAL_SEARCH_SHOW_INFOR: {
                if (this.searchDialog != null && this.searchDialog.isShowing()) {
                    if (this instanceof ActivityLocalImage) {
                        this.showSearchDialog(Html.fromHtml(String.format(APP.getString(R.string.file_search_curr_image), msg.arg1)));
                    } else {
                        this.showSearchDialog(Html.fromHtml(String.format(APP.getString(R.string.file_search_curr), msg.arg1)));
                    }
                }
                break;
            }

            // Each item is appended here on the handler side, and the refresh is posted as a
            // separate message.
            case MSG.MSG_LOCAL_SEARCH_ITEM: {
                FileItem item = (FileItem) msg.obj;
                this.fileAdapter.addItem(item);
                this.mHandler.post(this.notifyRunnable);
                break;
            }

            // obj is a file path string; a new unselected item for that path goes to the end of
            // the list, whatever sort is active.
            case MSG.MSG_LOCAL_SEARCH_OBSERVER_CREATE: {
                FileItem tmpItem = new FileItem(new File((String) msg.obj));
                tmpItem.selected = false;
                this.fileAdapter.getItems().add(tmpItem);
                this.fileAdapter.notifyDataSetChanged();
                break;
            }

            // List.remove drops the first element that equals a new FileItem built from the path,
            // so removal depends on how FileItem defines equality.
            case MSG.MSG_LOCAL_SEARCH_OBSERVER_DELETE: {
                FileItem tmpItem = new FileItem(new File((String) msg.obj));
                this.fileAdapter.getItems().remove(tmpItem);
                this.fileAdapter.notifyDataSetChanged();
                break;
            }

            case MSG.MSG_LOCAL_ADDFILE2SHELF_OVER: {
                APP.showHtmlToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), msg.arg1)));
                this.dismissLoadingDialog();
                break;
            }

            case MSG.MSG_LOCAL_DELETE_OVER: {
                // The adapter's selected count is taken from the last task started through
                // fileTask.
                this.fileAdapter.selectedCount = this.fileTask.count;
                this.fileAdapter.notifyDataSetChanged();
                this.dismissLoadingDialog();
                break;
            }

            case MSG.MSG_LOCAL_SHOW_CURR_DRI: {
                if (!this.isImageSearch) {
                    this.currentPath = (String) msg.obj;
                    this.pathView.setText(this.currentPath);
                    this.pathView.invalidate();
                }
                break;
            }

            // arg1 == 1 switches to image-search mode, shows the search dialog with fixed text and
            // returns at once. Any other value shows the loading dialog with the text in obj.
            case MSG.MSG_LOCAL_SHOW_PROGRESS: {
                final String loadingText = (String) msg.obj;
                if (msg.arg1 == 1) {
                    this.isImageSearch = true;
                    this.showSearchDialog(this.getResources().getString(R.string.tip_serch_image));
                    return;
                }
                this.showLoadingDialog(loadingText);
                break;
            }

            case MSG.MSG_LOCAL_RUNNING: {
                this.fileAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key finishes the screen directly; moving up one directory happens only
            // through goBack, from leftButton or backView.
            case KeyEvent.KEYCODE_BACK: {
                this.finish();
                return true;
            }

            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false keeps the system menu closed, so only the window from showSortMenu
        // appears.
        this.showSortMenu();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }

    /**
     * Sorts the adapter's list in place, refreshes it and saves the type that later tasks read.
     * With SORT_SIZE saved, choosing SORT_NAME sorts by PinyinComparator and saves 1; choosing
     * SORT_NAME again returns at the first check, skipping sort, refresh and save. Size and time
     * sorts remove the adapter labels first, and an unknown type only refreshes and saves.
     */
    public synchronized void sortItems(int sortType) {
        if (this.fileAdapter == null) {
            return;
        }

        switch (sortType) {
            case SORT_NAME: {
                if (SPHelper.getInstance().getInt("fileSortType", 1) == SORT_NAME) return;
                ArrayList<FileItem> items = this.fileAdapter.getItems();
                if (items != null) {
                    Collections.sort(items, new FileItem.PinyinComparator());
                }

                break;
            }

            case SORT_SIZE: {
                this.fileAdapter.removeLabels();
                ArrayList<FileItem> items = this.fileAdapter.getItems();
                if (items != null) {
                    Collections.sort(items, new FileItem.SizeComparator());
                }

                break;
            }

            case SORT_TIME: {
                this.fileAdapter.removeLabels();
                ArrayList<FileItem> items = this.fileAdapter.getItems();
                if (items != null) {
                    Collections.sort(items, new FileItem.ModifiedComparator());
                }

                break;
            }
        }

        this.fileAdapter.notifyDataSetChanged();
        SPHelper.getInstance().setInt("fileSortType", sortType);
    }

    /**
     * Sets the adapter's items to null rather than to an empty list, and does nothing when there
     * is no adapter.
     */
    public void clearItems() {
        if (this.fileAdapter != null) {
            this.fileAdapter.setItems(null);
        }

    }

    /**
     * Empty here; subclasses can override it to react to a search count.
     */
    public void onSearchCount(int size) {
    }

    public final void showSortMenu() {
        // When mControl cannot show a menu, the window with the same id passed to show below is
        // dismissed, so a second menu press closes the open sort window.
        if (!this.mControl.canShowMenu()) {
            this.mControl.dissmiss(900000000);
            return;
        }

        if (!this.mControl.canOpenMenu()) {
            return;
        }

    	WindowMenu menu = new WindowMenu(this.getApplicationContext());
        menu.setCol(4);
        menu.setMenus(IMenu.initLoaclMenu(this.getApplicationContext()));
        menu.setIWindowMenu(new WindowMenuListener() {
        	@Override
        	public void onItemClick(MenuItem item, View view) {
        		if(item == null) {
        			return;
        		}

        		// Ids 1 to 3 map to SORT_NAME, SORT_SIZE and SORT_TIME, and any other id is
        		// ignored. The list view gets the sort type before the items are sorted.
        		switch(item.mId) {
	        		case 1: {
		        		ActivityLocalBase.this.listView.setSortType(ActivityLocalBase.SORT_NAME);
		        		ActivityLocalBase.this.sortItems(ActivityLocalBase.SORT_NAME);
		        		break;
	        		}
	        		case 2: {
		        		ActivityLocalBase.this.listView.setSortType(ActivityLocalBase.SORT_SIZE);
		        		ActivityLocalBase.this.sortItems(ActivityLocalBase.SORT_SIZE);
		        		break;
	        		}
	        		case 3: {
		        		ActivityLocalBase.this.listView.setSortType(ActivityLocalBase.SORT_TIME);
		        		ActivityLocalBase.this.sortItems(ActivityLocalBase.SORT_TIME);
		        		break;
	        		}
        		}
        	}

        	@Override
        	public void onItemLongClick(MenuItem item, View view) {
        	}
        });
        this.mControl.show(900000000, menu);
    }

    /**
     * Opens the letter picker unless it is already showing. Picking a letter turns it into a list
     * position through LetterAdapter, closes the dialog and calls scrollToPosition.
     */
    @Override
    public void onLabelClick() {
        if (this.pickerDialog != null && this.pickerDialog.isShowing()) {
            return;
        }

        if (this.pickerDialog == null) {
            this.pickerDialog = new LetterDialog(this, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LetterAdapter letters = ActivityLocalBase.this.pickerDialog.getAdapter();
                    String from = (String) letters.getItem(position);
                    int to = letters.getPositionForLetter(from);
                    ActivityLocalBase.this.pickerDialog.dismiss();
                    ActivityLocalBase.this.scrollToPosition(to);
                }
            });
            // Dismissing clears both pickerDialog and letters, so the next label click builds a
            // fresh dialog.
            this.pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ActivityLocalBase.this.pickerDialog = null;
                    ActivityLocalBase.this.letters = null;
                }
            });
        }

        // A new LetterAdapter is built over fileAdapter on every show, so the letters follow the
        // current list.
        this.letters = new LetterAdapter(APP.getAppContext());
        this.letters.setFileAdapter(this.fileAdapter);
        this.pickerDialog.setAdapter(this.letters);
        this.pickerDialog.show();
    }

    @Override
    public void onFilterSelected(String[] fileTypes) {
        // A null or empty selection is ignored. Otherwise the whole storage dir is scanned
        // recursively with the chosen types, and extFilters is left unchanged for later refreshes.
        if (fileTypes == null || fileTypes.length == 0) {
            return;
        }

        this.scanPath(SDCARD.getStorageDir(), fileTypes, true);
    }

    public abstract void scrollToPosition(int position);

    /**
     * Replaces the list, clears any selection and scrolls to the position saved for currentPath,
     * or to 0 when none is saved; scrolling happens even when there is no adapter.
     */
    public void showItems(ArrayList<FileItem> items) {
        this.setDialogParam(1);
        if (this.fileAdapter != null) {
            this.fileAdapter.setItems(items);
            this.fileAdapter.clearSelection();
            this.fileAdapter.notifyDataSetChanged();
        }

        Integer pos = this.scrollPositions.get(this.currentPath);
        if (pos == null) {
            pos = 0;
        }    

        scrollToPosition(pos);
    }

    /**
     * Creates the dialog only once and reuses it after that. Dismissing it cancels the running
     * tasks and clears the field, and touches outside it do not close it.
     */
    public void showSearchDialog(CharSequence text) {
        if (this.searchDialog == null) {
            this.searchDialog = new FileSearchDialog(this);
            this.searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ActivityLocalBase.clearThreadsOf(ActivityLocalBase.this);
                    ActivityLocalBase.this.searchDialog = null;
                }
            });
        }

        this.searchDialog.setCanceledOnTouchOutside(false);
        this.searchDialog.setSearchText(text);
        if (!this.searchDialog.isShowing()) {
            this.searchDialog.show();
        }
    }

	/**
	 * With /sdcard/Books open, the parent /sdcard is scanned. With /sdcard open, the parent is "/"
	 * and the screen finishes. In image-search mode the current directory is rescanned first and
	 * the flag is cleared.
	 */
	public void goBack()
	{
		final String parentPath = this.getParentPath();
		if (this.isImageSearch)
        {
            this.scanPath(this.currentPath, this.extFilters, false);
            this.isImageSearch = false;
        }

        else if ((parentPath != null) && (!parentPath.equals("")) && (!parentPath.equals("/")))
        {
            this.scanPath(parentPath, this.extFilters, false);
        }
        else
        {
            this.finish();
        }
	}

    /**
     * Static entry point used by the dialog dismiss listeners to call clearThreads on the
     * activity.
     */
    public static void clearThreadsOf(ActivityLocalBase base) {
        base.clearThreads();
    }

    public static RelativeLayout getTitleLayout(ActivityLocalBase base) {
        return base.titleLayout;
    }

}
