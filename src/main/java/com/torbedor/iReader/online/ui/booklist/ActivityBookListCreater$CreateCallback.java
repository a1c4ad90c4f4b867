/*
 * Receives the result of a create request from BookListManager, dismisses the progress dialog and
 * posts the outcome to the creator's main looper, where SuccessRunnable or ErrorRunnable reads
 * this object's fields. The fields keep the screen, the caller's listener, whether a folder's
 * books were attached and the list title.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import com.torbedor.iReader.app.APP;

import qk.BookListManager;

public class ActivityBookListCreater$CreateCallback implements BookListManager.BookListCallback
{

    public final ActivityBookListCreater creater;
    public final ActivityBookListCreater.BookListCreateListener listener;
    public final boolean addBook;
    public final String title;

    public ActivityBookListCreater$CreateCallback(final ActivityBookListCreater creater, final ActivityBookListCreater.BookListCreateListener listener, final boolean addBook, final String title)
    {
        this.creater = creater;
        this.listener = listener;
        this.addBook = addBook;
        this.title = title;
    }

    @Override
    public void onSuccess(final int bookListId)
    {
        APP.hideProgressDialog();
        new Handler(creater.getMainLooper()).post(new ActivityBookListCreater$CreateCallback$SuccessRunnable(this, bookListId));
    }

    @Override
    public void onError(final int errCode, final String errMsg)
    {
        // Only this error path clears the creator's submitting flag so the user can retry. On
        // success the screen is finished instead.
        ActivityBookListCreater.setSubmitting(creater, false);
        APP.hideProgressDialog();
        new Handler(creater.getMainLooper()).post(new ActivityBookListCreater$CreateCallback$ErrorRunnable(this, errCode, errMsg));
    }

}
