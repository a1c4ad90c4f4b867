/*
 * Applies a LoadTabTask result to the tab's adapter on the main thread, and picks which empty view
 * to show, if any.
 */
package com.torbedor.iReader.cloud3.ui;

import android.database.Cursor;
import android.view.View;

import androidx.core.content.ContextCompat;

import th.CloudBookHelper;

import cloudbook.CloudBook;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.List;

class ShowTabResultTask implements Runnable
{

    private final LoadTabTask owner;
    private final CloudBookAdapter adapter;
    private final Cursor cursor;
    private final List<CloudBook> data;

    ShowTabResultTask(final LoadTabTask owner, final CloudBookAdapter adapter,
                      final Cursor cursor, final List<CloudBook> data)
    {
        this.owner = owner;
        this.adapter = adapter;
        this.cursor = cursor;
        this.data = data;
    }

    @Override
    public void run()
    {
        if (owner.activity.isFinishing())
        {
            // When the activity is finishing, the adapter never receives the cursor, so it is
            // closed here.
            if (owner.forceRefresh && cursor != null)
                cursor.close();
            return;
        }

        owner.activity.hideEmptyViews();

        if (owner.forceRefresh)
        {
            adapter.updateData(cursor, data);
            // An empty exclude tab shows its own smaller empty view while the store still holds
            // books, and the whole-shelf view only when the store has none. An empty time or name
            // tab always shows the whole-shelf view.
            if (data.isEmpty())
            {
                if (owner.tabIndex == ActivityCloud.TAB_EXCLUDE)
                {
                    if (CloudBookHelper.getInstance().countBooks() < 1)
                        owner.activity.showEmptyBookshelf();
                    else
                    {
                        owner.activity.showingEmpty = false;
                        owner.activity.excludeEmptyView.setVisibility(View.VISIBLE);
                        owner.activity.excludeEmptyView.showNoData(
                                ContextCompat.getDrawable(owner.activity, R.drawable.no_data_on_bookshelf),
                                APP.getString(R.string.cloudbook_none), .66f,
                                null, false, null);
                    }
                } else
                    owner.activity.showEmptyBookshelf();
            }
        } else
        {
            // Unforced loads keep the adapter's current data and only redraw it.
            owner.activity.showingEmpty = false;
            adapter.notifyDataSetChanged();
        }
    }
}
