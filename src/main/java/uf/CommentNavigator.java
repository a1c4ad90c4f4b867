/*
 * Opens the comment list and comment detail screens for a book id, passing ids, names and flags as
 * string extras. Each opener starts its activity, either normally or for a result, and then
 * applies the push-left slide animation to the calling activity. The two Safely helpers log a
 * fixed trace message and ignore null intents before calling the activity.
 */
package uf;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CommentNavigator {

	public static void openComments(Activity activity, String bookId,
			String bookName, String canAdd) {

		Intent comment = new Intent(activity, ActivityComment.class);
		comment.putExtra("bookListId", bookId);
		comment.putExtra("bookListName", bookName);
		// canAdd is passed through as a string, not parsed here.
		comment.putExtra("canAdd", canAdd);
		
		// The comment list always starts for a result with the fixed request code 65539.
		startActivityForResultSafely(activity,comment,65539);
		// The transition is applied after the start call, so it affects this launch.
		Util.overridePendingTransition(activity, R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public static void openCommentDetail(Activity activity, String bookId,
			String commentId, String bookName, String isShowTitle, String canAdd) {

		Intent commentDetail = new Intent(activity,
				ActivityCommentDetail.class);
		commentDetail.putExtra("bookListId", bookId);
		commentDetail.putExtra("commentId", commentId);
		commentDetail.putExtra("canAdd", canAdd);
		commentDetail.putExtra("bookListName", bookName);
		// isShowTitle is sent only by this variant; the for-result variant below leaves it out.
		commentDetail.putExtra("isShowTitle", isShowTitle);
		
		startActivitySafely(activity,commentDetail);
		Util.overridePendingTransition(activity, R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public static void openCommentDetailForResult(Activity activity,
			String bookId, String commentId, String bookName, String canAdd, int requestCode) {

		Intent commentDetail = new Intent(activity,
				ActivityCommentDetail.class);
		commentDetail.putExtra("bookListId", bookId);
		commentDetail.putExtra("commentId", commentId);
		commentDetail.putExtra("bookListName", bookName);
		commentDetail.putExtra("canAdd", canAdd);

		// The caller supplies the request code, so its own result handler can tell this screen's
		// result apart.
		startActivityForResultSafely(activity,commentDetail,requestCode);
		Util.overridePendingTransition(activity, R.anim.push_left_in,
				R.anim.push_left_out);
	}
	/**
	 * Logs, then does nothing on a null intent; otherwise it calls the activity's
	 * startActivityForResult directly.
	 */
	public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}
	/**
	 * Same guard as above, but starts the activity without expecting a result.
	 */
	public static void startActivitySafely(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
	
}
