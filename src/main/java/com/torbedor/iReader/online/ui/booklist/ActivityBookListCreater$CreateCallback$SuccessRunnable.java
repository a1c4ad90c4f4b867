/*
 * Runs on the main thread after a book list has been created. It toasts success, notifies the
 * caller's listener and closes the creator screen, then opens a follow-up screen chosen by the
 * callback's addBook flag. safeStartActivity logs a debug line and then launches the intent,
 * skipping a null one.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import launcher.BookListLauncher;

public class ActivityBookListCreater$CreateCallback$SuccessRunnable implements Runnable
{
    public final ActivityBookListCreater$CreateCallback callback;
    public final int bookListId;

    public ActivityBookListCreater$CreateCallback$SuccessRunnable(final ActivityBookListCreater$CreateCallback callback, final int bookListId)
    {
        this.callback = callback;
        this.bookListId = bookListId;
    }

    @Override
    public void run()
    {
        APP.showToast(R.string.book_list__general__create_book_list_success);
        if (callback.listener != null)
        {
            callback.listener.onSuccess();
        }
        // The creator is finished before the next screen starts, so from here on it serves only as
        // the launching context and is not returned to.
        callback.creater.finish();
        // When books came from a folder, the new list's detail page opens, keyed by the id as a
        // string (42 becomes "42"). Otherwise the add-book screen opens with the id and title so
        // books can be picked.
        if (callback.addBook)
        {
            BookListLauncher.openDetail(callback.creater, "" + bookListId);
        } else
        {
            Intent toAddBook = new Intent(callback.creater, ActivityBookListAddBook.class);
            toAddBook.putExtra("BOOK_LIST_ID", bookListId);
            toAddBook.putExtra("BOOK_LIST_NAME", callback.title);
            // FORWARD_RESULT passes any result request aimed at the finishing creator on to the
            // add-book screen.
            toAddBook.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            toAddBook.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            safeStartActivity(callback.creater, toAddBook);
            // The animation is applied to whatever APP reports as the current activity.
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static void safeStartActivity(Activity activity, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        activity.startActivity(intent);
    }
}
