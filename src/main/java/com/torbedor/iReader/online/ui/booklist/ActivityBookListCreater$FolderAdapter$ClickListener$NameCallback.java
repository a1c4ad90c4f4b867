/*
 * Bridges the rename dialog to the creator. A submitted name becomes the title of a new list that
 * is still filled from the original folder's books, and the result comes back through
 * CreateListener. The callback holds the row's click listener, the folder name and the dialog so
 * that result can be shown in the dialog.
 */
package com.torbedor.iReader.online.ui.booklist;

public class ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback implements UpdateBookListNameDialog.SubmitListener {
    public final ActivityBookListCreater$FolderAdapter$ClickListener clickListener;
    public final String folderName;
    public final UpdateBookListNameDialog dialog;

    public ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback(final ActivityBookListCreater$FolderAdapter$ClickListener clickListener,
            final String folderName, final UpdateBookListNameDialog dialog) {
        this.clickListener = clickListener;
        this.folderName = folderName;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String newName) {
        ActivityBookListCreater.callCreateBookList(clickListener.adapter.creater, newName, folderName, true,
                new ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback$CreateListener(this));
    }
}
