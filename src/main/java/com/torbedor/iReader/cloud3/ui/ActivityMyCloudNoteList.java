/*
 * Shows the notebooks fetched from CloudSyncManager in a list and opens the one the user picks.
 * onCreate binds the views and calls init, which shows a cancellable progress dialog, attaches a
 * NoteBookAdapter and posts loadNotesTask on mHandler after 800 ms. A successful fetch hides the
 * loading layout and hands the records to showNotes, which shows either the list or an empty-state
 * view. The error callback shows the no-data view with a retry that reposts the same task. Opening
 * a notebook starts ActivityBookNoteList for a result; a returning result code 5 updates the
 * adapter, restores the scroll position and falls back to the empty state when nothing is left.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bq.EventTracker;

import th.CloudSyncManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyHistoryNoteContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryNotePage;
import com.torbedor.read.kt.view.NoDataView;

import java.util.ArrayList;

import model.CloudRecord;
import model.TaskListener;
import dialog.DialogCallback;

public class ActivityMyCloudNoteList extends ActivityBase {
    public ZYTitleBar titleBar;
    public ListView listView;
    public NoteBookAdapter adapter;
    public TextView   titleText;
    public NoDataView noDataView;
    public LinearLayout loadingLayout;
    public View loadingProgress;


    /**
     * First visible row, saved by openNoteBook and reselected in onActivityResult, so returning
     * from a notebook keeps the list where it was.
     */
    public int             nScrollPosition;

    /**********
     * 以下是方法区*
     *************/
    /* 退出界面 */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    /**
     * Switches back to the loading state for a retry: loading layout and spinner visible, no-data
     * view hidden.
     */
    public final void showContent() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    /*
     * 初始化界面
     */
    public final void init() {
        // The inline loading layout starts hidden because the progress dialog shown next covers
        // the first load.
        hideLoading();

        APP.showProgressDialog(getString(R.string.cloud_load_my_notebook), new DialogCallback() {

            @Override
            public void onCancel(Object p) {
                // Cancelling the dialog calls release on the CloudSyncManager instance.
                CloudSyncManager.getInstance().release();
            }
        }, null);

        adapter = new NoteBookAdapter(this.getApplicationContext());
        listView.setAdapter(adapter);
        adapter.setListener(new NoteBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CloudRecord notebook) {

                // The tracked event carries the book name and the note's position as reported by
                // the adapter.
                EventTracker.trackEvent(new ClickMyHistoryNoteContent(notebook.bookName, ActivityMyCloudNoteList.this.adapter.indexOfNote(notebook)));
                openNoteBook(notebook);
            }
        });

        // 延迟加载
        mHandler.postDelayed(loadNotesTask, 800L);
    }

    /**
     * Held in a field so the retry handler can post the same runnable again.
     */
    public Runnable loadNotesTask = new Runnable() {

        @Override
        public void run() {
            CloudSyncManager.getInstance().fetchUserNotebooks(new TaskListener() {

                @Override
                public void onResult(int nError) {
                    // Failure path: a network-error toast, then the error view, applied through
                    // mHandler.
                    APP.showToast(R.string.tip_net_error);
                    ActivityMyCloudNoteList.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showError();
                            doNothing();
                        }
                    });

                    // MSG_APP_HIDE_PROGRESS_DIALOG is sent on both failure and success, so whatever
                    // it triggers runs however the request ends.
                    mHandler.sendEmptyMessage(MSG.MSG_APP_HIDE_PROGRESS_DIALOG);
                }

                @Override
                public void onSuccess(ArrayList list) {
                    // Only the inline loading layout is hidden here; the list itself is filled by
                    // showNotes, which posts its own runnable.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    // 更新笔记列表
                    showNotes(list);
                    mHandler.sendEmptyMessage(MSG.MSG_APP_HIDE_PROGRESS_DIALOG);
                }

            });

        }
    };

    /**
     * Runs on mHandler. Null and an empty list both count as zero notes and show the empty-state
     * view; otherwise the records go to the adapter and the list refreshes, so three records make
     * the list visible and the no-data view gone.
     */
    public final void showNotes(final ArrayList<CloudRecord> list) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int nCount = 0;
                if (list != null) {
                    nCount = list.size();
                }

                if (nCount == 0) {
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.showNoData(getDrawable(R.drawable.no_data_note),
                          APP.getString(R.string.you_dont_have_notes_yet), 0.66F, null,false,null);
                } else {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.addNotes(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void openNoteBook(CloudRecord note) {
        BEvent.event("uc0101", note.bookName);
        // Remembered before leaving so onActivityResult can restore it.
        nScrollPosition = listView.getFirstVisiblePosition();
        Intent intent = new Intent(this, ActivityBookNoteList.class);
        intent.putExtra("NoteBook", note);
        // Request code 5; onActivityResult checks only the result code, not this request code.
        startActivityForResult(intent, 5);
        Util.overridePendingTransition(this, R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child result with code 5 and data lands here, and its "NoteBook" extra is cast to
        // CloudRecord.
        if (resultCode == 5 && data != null) {
            // 把返回的笔记本从列表中删除
            CloudRecord notebookDel = (CloudRecord) data.getSerializableExtra("NoteBook");

            // 删除
            adapter.updateNote(notebookDel);
            adapter.notifyDataSetChanged();
            // 设置scroll位置
            listView.setSelection(nScrollPosition);

            // 当笔记全部删完，显示没有笔记了
            if (adapter.getCount() == 0) {
                // Passing null makes showNotes switch to the empty-state view once the adapter has
                // no items left.
                showNotes(null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_my_note_book);

        listView 				= (ListView) findViewById(R.id.cloudNoteBookList);
        titleBar                = (ZYTitleBar) findViewById(R.id.cloud_titleBar);
        titleBar.setTitleRes( R.string.cloud_my_notebook);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        noDataView              = (NoDataView) findViewById(R.id.no_data_view);
        loadingLayout           = (LinearLayout) findViewById(R.id.layout_loading_anim);
        // The animation image and text in the loading layout are hidden so only the progress view
        // shows.
        findViewById(R.id.loading_anim_image).setVisibility(View.GONE);
        findViewById(R.id.loading_anim_txt).setVisibility(View.GONE);
        loadingProgress         = findViewById(R.id.loading_progress);

        init();

        BEvent.event("uc01");

    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityMyCloudNoteList");
        EventTracker.trackEvent(new EnterMyHistoryNotePage());
    }

    public final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Error state: both loading views are hidden, the no-data view is shown and its retry button
     * is wired to onRetryClick.
     */
    public final void showError() {
        loadingLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setOnRetryClickListener(this::onRetryClick);
    }

    /**
     * Unlike init, retry posts the task with no 800 ms delay and no progress dialog, showing the
     * inline spinner instead.
     */
    private void onRetryClick(View v) {
        mHandler.post(loadNotesTask);
        showContent();
    }

    public final void doNothing() {}

}
