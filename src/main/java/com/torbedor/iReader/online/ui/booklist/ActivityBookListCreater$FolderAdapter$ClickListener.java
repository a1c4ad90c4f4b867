/*
 * Handles a tap on a folder row's create button. With no network it only toasts. If the row
 * already carries a record marked for update, it opens a dialog to choose a new name; otherwise it
 * creates a list named after the folder with that folder's books. The adapter and position tie
 * each click to the creator's per-row records.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

public class ActivityBookListCreater$FolderAdapter$ClickListener implements View.OnClickListener {
    public final ActivityBookListCreater$FolderAdapter adapter;
    public final int position;

    public ActivityBookListCreater$FolderAdapter$ClickListener(final ActivityBookListCreater$FolderAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A net type of -1 is treated as offline.
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.tip_net_error);
        } else {
            if (ActivityBookListCreater.getCreatedLists(adapter.creater) != null) {
                for (ActivityBookListCreater.CreatedBookList createdBookList : ActivityBookListCreater.getCreatedLists(adapter.creater)) {
                    // The loop stops at the first record for this row. A record whose
                    // updatePosition differs, or a row with no record at all, falls through to a
                    // normal create.
                    if (createdBookList.position == position) {
                        if (createdBookList.updatePosition == position) {
                            BaseAdapter adpater = (BaseAdapter) ActivityBookListCreater.getFolderList(adapter.creater).getAdapter();
                            String folderName = (String) adpater.getItem(position);
                            final UpdateBookListNameDialog dialog = new UpdateBookListNameDialog(adapter.creater, null, null, folderName);
                            dialog.setListener(new ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback(this, folderName, dialog));
                            dialog.show();
                            return;
                        }
                        break;
                    }
                }
            }
            // The button's tag holds the folder name set in getView, so it serves as both the list
            // title and the folder whose books are sent.
            ActivityBookListCreater.callCreateBookList(adapter.creater, (String) v.getTag(), (String) v.getTag(), true,
                    new ActivityBookListCreater$FolderAdapter$ClickListener$ErrorListener(this));
        }
    }
}
