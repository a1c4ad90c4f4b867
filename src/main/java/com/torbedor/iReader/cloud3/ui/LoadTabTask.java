/*
 * Loads one tab's data on the activity's work thread and hands it to ShowTabResultTask through the
 * main handler. When forced, it clears the tab's bit in refreshFlags and queries the local
 * cloud-book store: a cursor plus an index list for the time and name tabs, and a plain list with
 * initial letters for the exclude tab. When not forced, it passes an empty list and no cursor, and
 * the result task only redraws the adapter.
 */
package com.torbedor.iReader.cloud3.ui;

import android.database.Cursor;
import android.view.View;

import th.CloudBookHelper;

import cloudbook.CloudBook;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

class LoadTabTask implements Runnable
{
    final ActivityCloud activity;
    final boolean forceRefresh;
    final int tabIndex;

    LoadTabTask(final ActivityCloud activity, final boolean force,
                final int tabIndex)
    {
        this.activity = activity;
        this.forceRefresh = force;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run()
    {
        if (activity.isFinishing())
            return;

        // A progress dialog appears only for a real query, and only when the full-screen loading
        // view is not already visible.
        if (forceRefresh && activity.loadingLayout.getVisibility() != View.VISIBLE)
            APP.showProgressDialog(activity.getResources().getString(
                    R.string.dealing_tip));

        List data = null;
        Cursor cursor = null;
        CloudBookAdapter adapter = null;

        switch (tabIndex)
        {
            case ActivityCloud.TAB_TIME:
                adapter = this.activity.timeAdapter;
                if (forceRefresh)
                {
                    // Each bit is cleared before its query, so a bit set again by another thread
                    // during the query survives and causes another query on the next load.
                    activity.refreshFlags &= ~ActivityCloud.FLAG_TIME;
                    cursor = CloudBookHelper.getInstance().getNoteCursor();
                    data = CloudBookHelper.getInstance().buildUpdateTimeIndex(
                            cursor);
                }
                break;
            case ActivityCloud.TAB_NAME:
                adapter = this.activity.nameAdapter;
                if (forceRefresh)
                {
                    activity.refreshFlags &= ~ActivityCloud.FLAG_NAME;
                    cursor = CloudBookHelper.getInstance().queryListByPinyinCursor();
                    data = CloudBookHelper.getInstance().buildPinyinIndex(
                            cursor);
                }
                break;
            case ActivityCloud.TAB_EXCLUDE:
                adapter = this.activity.excludeAdapter;
                if (forceRefresh)
                {
                    if (activity.mHandler != null)
                        activity.mHandler.post(new HideEmptyViewTask(this));

                    activity.refreshFlags &= ~ActivityCloud.FLAG_EXCLUDE;
                    data = CloudBookHelper.getInstance().getBooksExcludingBookList();
                    CloudBookHelper.getInstance().addInitialLetters(data);
                }
                break;
        }
        // The dialog is hidden on every path, including an unknown tab index, which stops here
        // because it has no adapter.
        APP.hideProgressDialog();
        if (adapter == null)
            return;

        // Unforced loads arrive here with no data and a null cursor. From here on the cursor
        // belongs to ShowTabResultTask, which either passes it to the adapter or closes it.
        if (data == null)
            data = new ArrayList<>();
        final CloudBookAdapter adapter1 = adapter;
        final Cursor cursor1 = cursor;
        final List<CloudBook> data1 = data;

        activity.mHandler.post(new ShowTabResultTask(this, adapter1, cursor1, data1));

    }
}
