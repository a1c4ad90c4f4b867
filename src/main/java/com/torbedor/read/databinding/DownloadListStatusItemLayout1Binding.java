/*
 * Binds R.layout.download_list_status_item_layout1 to a holder with its root LinearLayout, an
 * ImageView, two TextViews and a UIDownloadStatuTextView. The ids and the lookup order match the
 * other two download item bindings, so code written against one set of fields also works with this
 * layout; only the inflated resource differs. Instances come from inflate, which hands off to
 * bind, or from calling bind directly on a tree that holds these ids.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class DownloadListStatusItemLayout1Binding implements ViewBinding {
	@NonNull
	public final LinearLayout root;

	@NonNull
	public final ImageView downloadItemIcon;

	@NonNull
	public final TextView downloadItemName;

	@NonNull
	public final TextView downloadItemSize;

	@NonNull
	public final UIDownloadStatuTextView downloadItemStatus;

	public DownloadListStatusItemLayout1Binding(@NonNull LinearLayout rootView,
			@NonNull ImageView downloadItemIcon, @NonNull TextView downloadItemName,
			@NonNull TextView downloadItemSize,
			@NonNull UIDownloadStatuTextView downloadItemStatus) {
		this.root = rootView;
		this.downloadItemIcon = downloadItemIcon;
		this.downloadItemName = downloadItemName;
		this.downloadItemSize = downloadItemSize;
		this.downloadItemStatus = downloadItemStatus;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * Shorthand for inflating with no parent and no attach.
	 */
	@NonNull
	public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.download_list_status_item_layout1, parent, false);
		// Attaching happens here, after a detached inflate, so the returned root is the item
		// itself. A null parent with attachToParent set to true throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DownloadListStatusItemLayout1Binding bind(@NonNull View rootView) {
		// Each lookup records its id first so a missing view can be reported by name.
		int id;
		// The labeled block lets each failed lookup jump straight to the error path while keeping
		// the id of that lookup.
		missingId: {
			id = R.id.download_item_Icon;
			ImageView downloadItemIcon = ViewBindings.findChildViewById(rootView, R.id.download_item_Icon);
			if (downloadItemIcon == null) {
				break missingId;
			}

			id = R.id.download_item_Name;
			TextView downloadItemName = ViewBindings.findChildViewById(rootView, R.id.download_item_Name);
			if (downloadItemName == null) {
				break missingId;
			}

			id = R.id.download_item_Size;
			TextView downloadItemSize = ViewBindings.findChildViewById(rootView, R.id.download_item_Size);
			if (downloadItemSize == null) {
				break missingId;
			}

			id = R.id.download_item_Status;
			UIDownloadStatuTextView downloadItemStatus = ViewBindings.findChildViewById(rootView, R.id.download_item_Status);
			if (downloadItemStatus == null) {
				break missingId;
			}

			return new DownloadListStatusItemLayout1Binding((LinearLayout) rootView,
					downloadItemIcon, downloadItemName, downloadItemSize, downloadItemStatus);
		}
		// getResourceName turns the numeric id into its full resource name, and throws
		// Resources.NotFoundException instead if the id has no entry.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
