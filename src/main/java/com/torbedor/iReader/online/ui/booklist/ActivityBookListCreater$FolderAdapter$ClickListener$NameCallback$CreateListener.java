/*
 * Reacts to the result of creating a list under a name typed into the rename dialog. Success
 * detaches the dialog's listener, hides the keyboard and dismisses the dialog. A code from 31213
 * to 31220 inclusive puts the message into the dialog's own prompt so the user can try another
 * name; other codes are toasted.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;

public class ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback$CreateListener implements ActivityBookListCreater.BookListCreateListener {
    public final ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback nameCallback;

    public ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback$CreateListener(final ActivityBookListCreater$FolderAdapter$ClickListener$NameCallback nameCallback) {
        this.nameCallback = nameCallback;
    }

    @Override
    public void onSuccess() {
        nameCallback.dialog.setListener(null);
        // 收起键盘
        UiUtil.hideVirtualKeyboard(APP.getAppContext(), nameCallback.dialog.getInputView());
        nameCallback.dialog.dismiss();
    }

    @Override
    public void onError(int errorCode, final String msg) {
        if (errorCode >= 31213 && errorCode <= 31220) {
            ActivityBookListCreater.callShowMessage(nameCallback.clickListener.adapter.creater, nameCallback.dialog.getPromptView(), msg);
        } else {
            APP.showToast(msg);
        }
    }
}
