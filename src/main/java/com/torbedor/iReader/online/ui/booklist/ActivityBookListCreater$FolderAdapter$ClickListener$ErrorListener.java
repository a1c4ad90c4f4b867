/*
 * Handles a failed create started from a folder row's button. A code from 31213 to 31220 inclusive
 * records the message against that row, so the list shows it under the row with the update label.
 * Any other code is only toasted. onSuccess does nothing because the success path already closes
 * the screen.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

public class ActivityBookListCreater$FolderAdapter$ClickListener$ErrorListener implements ActivityBookListCreater.BookListCreateListener {
    public final ActivityBookListCreater$FolderAdapter$ClickListener clickListener;

    public ActivityBookListCreater$FolderAdapter$ClickListener$ErrorListener(final ActivityBookListCreater$FolderAdapter$ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errorCode, final String msg) {
        if (errorCode >= 31213 && errorCode <= 31220) {
            ActivityBookListCreater.CreatedBookList createdBookList = clickListener.adapter.creater.new CreatedBookList();
            createdBookList.folderText = msg;
            createdBookList.position = clickListener.position;
            createdBookList.updatePosition = clickListener.position;
            createdBookList.folderPosition = clickListener.position;
            // Removal matches by row position, because CreatedBookList.equals compares only
            // position. Remove followed by add therefore keeps at most one record per row: a
            // second error on row 3 replaces the first.
            ActivityBookListCreater.getCreatedLists(clickListener.adapter.creater).remove(createdBookList);
            ActivityBookListCreater.getCreatedLists(clickListener.adapter.creater).add(createdBookList);
            clickListener.adapter.notifyDataSetChanged();
            ActivityBookListCreater.callUpdateCreatedItem(clickListener.adapter.creater, msg, clickListener.position);
        } else {
            APP.showToast(msg);
        }
    }
}
