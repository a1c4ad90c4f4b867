/*
 * Holds typed references to the root LinearLayout of
 * R.layout.download_list_status_item_dialog_layout and to an ImageView, two TextViews and a
 * UIDownloadStatuTextView inside it. Callers get an instance from either inflate overload or from
 * bind on an existing tree, and every route goes through bind. bind resolves the four children by
 * id in order and throws on the first one missing. DownloadListStatusItemLayoutBinding and
 * DownloadListStatusItemLayout1Binding bind the same four ids, each for its own layout.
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

public final class DownloadListStatusItemDialogLayoutBinding implements ViewBinding {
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

	public DownloadListStatusItemDialogLayoutBinding(@NonNull LinearLayout rootView,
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
	 * No parent is given, so the root gets no layout params from a parent and is left detached.
	 */
	@NonNull
	public static DownloadListStatusItemDialogLayoutBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DownloadListStatusItemDialogLayoutBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the view itself, so root is always the layout's top view
		// rather than parent, as bind expects; parent only supplies layout params.
		View root = inflater.inflate(R.layout.download_list_status_item_dialog_layout, parent, false);
		// A true attachToParent needs a non-null parent, or addView throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DownloadListStatusItemDialogLayoutBinding bind(@NonNull View rootView) {
		// Each lookup records its id first so a missing view can be reported by name.
		int id;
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

			// This is reached only when all four lookups found a view; a root that is not a
			// LinearLayout throws ClassCastException here.
			return new DownloadListStatusItemDialogLayoutBinding((LinearLayout) rootView,
					downloadItemIcon, downloadItemName, downloadItemSize, downloadItemStatus
					);
		}
		// If download_item_Size is the first absent id, the icon and name lookups pass, the break
		// leaves id at R.id.download_item_Size, and that name goes into the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
