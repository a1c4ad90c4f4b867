/*
 * Callback paired with a resolution dialog. When IReader fires, it calls zap.path on the owning
 * ResolutionTask's helper, then dismisses the dialog only if it is still showing.
 */
package app.apiclient;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabw;
import com.google.android.gms.common.api.internal.zap;

public final class DialogDismissTask extends zabw {

	public final Dialog dialog;
	public final ResolutionTask resolutionTask;

	public DialogDismissTask(ResolutionTask resolutionTask, Dialog dialog) {
		super();
		this.resolutionTask = resolutionTask;
		this.dialog = dialog;
	}

	@Override
	public final void IReader() {
		zap.path(resolutionTask.helper);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
