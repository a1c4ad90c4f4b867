/*
 * Binds R.layout.download_progress to a holder with its root LinearLayout, a ProgressBar and a
 * TextView. inflate hands the new tree to bind, which finds both children by id in order and
 * throws NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class DownloadProgressBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ProgressBar pbAppDownload;

	@NonNull
	public final TextView progressValueId;

	public DownloadProgressBinding(@NonNull LinearLayout rootView,
			@NonNull ProgressBar pbAppDownload, @NonNull TextView progressValueId) {
		this.root = rootView;
		this.pbAppDownload = pbAppDownload;
		this.progressValueId = progressValueId;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated detached so that root is its own top view; parent, if given, only
		// supplies layout params. Attaching with a null parent throws NullPointerException at
		// addView.
		View root = inflater.inflate(R.layout.download_progress, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DownloadProgressBinding bind(@NonNull View rootView) {
		// Each lookup records its id first so a missing view can be reported by name.
		int id;
		// If pb_app_download is absent, the break fires with id still at R.id.pb_app_download, and
		// progress_value_id is never looked up.
		missingId: {
			id = R.id.pb_app_download;
			ProgressBar pbAppDownload = ViewBindings.findChildViewById(rootView, R.id.pb_app_download);
			if (pbAppDownload == null) {
				break missingId;
			}

			id = R.id.progress_value_id;
			TextView progressValueId = ViewBindings.findChildViewById(rootView, R.id.progress_value_id);
			if (progressValueId == null) {
				break missingId;
			}

			// A root that is not a LinearLayout makes this cast throw ClassCastException.
			return new DownloadProgressBinding((LinearLayout) rootView, pbAppDownload, progressValueId
					);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
