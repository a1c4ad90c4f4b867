/*
 * Opens the book-list screens: each method fills an Intent with the target's extras and starts it,
 * either plainly or for a result. Detail and edit use the fixed request codes 65537 and 65538,
 * comments use 65539, and the comment detail takes its code from the caller. Every launch then
 * hands the push-left animation pair to Util.overridePendingTransition. The two wrappers at the
 * end log a debug line and drop null intents before calling the Activity start methods.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailReplenishMore;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListLauncher {

    /**
     * Plain start, so nothing comes back to the caller. totalCount travels as an int extra, while
     * canAdd stays a String extra and is never turned into a boolean here.
     */
    public static void openReplenishMore(Activity act, int totalCount, String bookListId, String bookListName, String canAdd) {
        Intent intent = new Intent(act, ActivityDetailReplenishMore.class);
        intent.putExtra("totalCount", totalCount);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);

        startActivitySafe(act, intent);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Same intent as openDetailForResult, but started without a request code, so the caller gets
     * no onActivityResult callback from it.
     */
    public static void openDetail(Activity act, String bookListId) {
        Intent intent = new Intent(act, ActivityDetail.class);
        intent.putExtra("bookListId", bookListId);

        startActivitySafe(act, intent);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Request code 65537 lets the caller's onActivityResult tell a return from this detail screen
     * apart from the edit (65538) and comments (65539) returns.
     */
    public static void openDetailForResult(Activity act, String bookListId) {
        Intent intent = new Intent(act, ActivityDetail.class);
        intent.putExtra("bookListId", bookListId);
        startActivityForResultSafe(act, intent, 65537);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The edit screen gets both the id and the current name, and its result comes back under
     * request code 65538.
     */
    public static void openEdit(Activity act, String bookListId, String bookListName) {
        Intent intent = new Intent(act, ActivityDetailEdit.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        startActivityForResultSafe(act, intent, 65538);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * A book list's comments; the count the page hands back arrives under request code 65539.
     */
    public static void openComments(Activity act, String bookListId, String bookListName, String canAdd) {
        Intent intent = new Intent(act, ActivityComment.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        startActivityForResultSafe(act, intent, 65539);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }

    /** A comment of a book list opened from a web page, which also says whether the title shows. */
    public static void openCommentDetail(Activity act, String bookListId, String commentId, String bookListName, String isShowTitle, String canAdd) {
        Intent intent = new Intent(act, ActivityCommentDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("isShowTitle", isShowTitle);
        intent.putExtra("canAdd", canAdd);
        startActivitySafe(act, intent);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Differs from openCommentDetail in two ways: no isShowTitle extra is put, and the result
     * comes back under whatever requestCode the caller passes.
     */
    public static void startCommentDetail(Activity act, String bookListId, String commentId, String bookListName, String canAdd, int requestCode) {
        Intent intent = new Intent(act, ActivityCommentDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        startActivityForResultSafe(act, intent, requestCode);
        Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The debug line is logged before the null check, so it appears even when nothing is started.
     * A null intent returns silently, but a null activity throws NullPointerException on the start
     * call.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain-start counterpart of startActivityForResultSafe, with the same log-then-null-check
     * order.
     */
    public static void startActivitySafe(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
