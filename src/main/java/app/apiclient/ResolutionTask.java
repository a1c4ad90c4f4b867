/*
 * Main-thread Runnable that tries to resolve a connection error for a lifecycle helper. It takes
 * the first branch that applies: launch GoogleApiActivity, have helper.c handle the error code,
 * handle code 18 with a dialog plus a DialogDismissTask, or fall back to zap.novel. Nothing
 * happens while helper.book is false.
 */
package app.apiclient;

import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;
import com.safedk.android.utils.Logger;

public final class ResolutionTask implements Runnable {

	public final ConnectionErrorInfo errorInfo;
	public final zap helper;

	public ResolutionTask(zap helper, ConnectionErrorInfo errorInfo) {
		this.helper = helper;
		this.errorInfo = errorInfo;
	}

	@MainThread
	@Override
	public final void run() {
		if (!helper.book) {
			return;
		}

		final ConnectionResult connectionResult = errorInfo.getConnectionResult();
		// When S holds, R of the result is checked by Preconditions.shll and wrapped by
		// GoogleApiActivity.IReader with the client id, and the activity starts with request code
		// 1.
		if (connectionResult.S()) {
			startActivityForResult(helper.mLifecycleFragment, GoogleApiActivity.IReader(
							helper.getActivity(),
							Preconditions.shll(connectionResult.R()),
							errorInfo.getClientId(),
							false),
					1);
		} else if (helper.c.story(helper.getActivity(), connectionResult.L(),
				null) != null) {
			// Reached only when helper.c.story returns non-null for the error code. woow is then
			// given the code, request code 2 and the helper.
			helper.c.woow(helper.getActivity(), helper.mLifecycleFragment,
					connectionResult.L(),
					2, helper);
		} else if (connectionResult.L() == 18) {
			// Only code 18 reaches this branch. The dialog from return__3 is handed to a
			// DialogDismissTask, which static__3 registers so it can dismiss the dialog later.
			Dialog dialog = helper.c.return__3(helper.getActivity(), helper);
			helper.c.static__3(
					helper.getActivity().getApplicationContext(),
					new DialogDismissTask(this, dialog));
		} else {
			// Every other result goes to zap.novel with the client id.
			zap.novel(helper, connectionResult, errorInfo.getClientId());
		}
	}

	// Logs the call and skips it when no intent was built.
	public static void startActivityForResult(LifecycleFragment fragment, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/internal/LifecycleFragment;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		fragment.startActivityForResult(intent, requestCode);
	}
}
