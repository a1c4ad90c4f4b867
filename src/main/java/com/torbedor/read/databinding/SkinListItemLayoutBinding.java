/*
 * Binds skin_list_item_layout, a LinearLayout row with a download icon view, name and size
 * TextViews, and a download status view. inflate builds the row, attaches it only on request, and
 * passes the root to bind. bind finds the four children in order and builds the binding only if
 * all are present. Otherwise it throws with the name of the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.fileDownload.UI.UIDownloadIconImageView;
import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class SkinListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the download UI's own image view class, so the download_item_icon element must be
   * that class for bind's typed lookup to succeed.
   */
  @NonNull
  public final UIDownloadIconImageView downloadItemIcon;

  @NonNull
  public final TextView downloadItemName;

  @NonNull
  public final TextView downloadItemSize;

  /**
   * Same rule as the icon: the layout must declare this exact status view class.
   */
  @NonNull
  public final UIDownloadStatuTextView downloadItemStatus;

  /**
   * Stores the four views as given; bind is the path that ensures none is null.
   */
  public SkinListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UIDownloadIconImageView downloadItemIcon, @NonNull TextView downloadItemName,
      @NonNull TextView downloadItemSize, @NonNull UIDownloadStatuTextView downloadItemStatus) {
    this.rootView = rootView;
    this.downloadItemIcon = downloadItemIcon;
    this.downloadItemName = downloadItemName;
    this.downloadItemSize = downloadItemSize;
    this.downloadItemStatus = downloadItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.skin_list_item_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinListItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.download_item_icon;
      // A null here breaks out with id still equal to R.id.download_item_icon, so the later
      // lookups are skipped.
      UIDownloadIconImageView downloadItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemIcon == null) {
        break missingId;
      }

      // These ids keep a capital letter after download_item_ while the fields are camelCase.
      // Renaming an id in the layout must keep the R.id references here matching.
      id = R.id.download_item_Name;
      TextView downloadItemName = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemName == null) {
        break missingId;
      }

      id = R.id.download_item_Size;
      TextView downloadItemSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemSize == null) {
        break missingId;
      }

      id = R.id.download_item_Status;
      UIDownloadStatuTextView downloadItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemStatus == null) {
        break missingId;
      }

      // All four lookups succeeded; the row's root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new SkinListItemLayoutBinding((LinearLayout) rootView, downloadItemIcon,
          downloadItemName, downloadItemSize, downloadItemStatus);
    }
    // For example, if only the size text is missing, id holds R.id.download_item_Size and the
    // message ends in id/download_item_Size, with the status view never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
