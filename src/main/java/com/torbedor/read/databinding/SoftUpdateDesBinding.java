/*
 * Holds the close icon, list, submit button and version title of the soft update description
 * layout, whose root is a LinearLayout. inflate builds the tree from R.layout.soft_update_des,
 * adds it to the parent when asked, then hands it to bind. bind resolves the four children in a
 * fixed order. It either wraps them all in one instance or throws, naming the first id it could
 * not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SoftUpdateDesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPublicTopBarTitleClose;

  @NonNull
  public final ListView softUpdateListViewId;

  @NonNull
  public final Button softUpdateSubmit;

  @NonNull
  public final TextView softUpdateTitleVersion;

  public SoftUpdateDesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPublicTopBarTitleClose, @NonNull ListView softUpdateListViewId,
      @NonNull Button softUpdateSubmit, @NonNull TextView softUpdateTitleVersion) {
    this.rootView = rootView;
    this.dialogPublicTopBarTitleClose = dialogPublicTopBarTitleClose;
    this.softUpdateListViewId = softUpdateListViewId;
    this.softUpdateSubmit = softUpdateSubmit;
    this.softUpdateTitleVersion = softUpdateTitleVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding the root happens next, and only
    // when attachToParent is true; a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.soft_update_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftUpdateDesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Example: if soft_update_listViewId is absent, id still holds that value when the break
    // happens. The submit button and title are never searched, and the message ends in
    // id/soft_update_listViewId.
    missingId: {
      id = R.id.dialog_public_top_bar_title_close;
      ImageView dialogPublicTopBarTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicTopBarTitleClose == null) {
        break missingId;
      }

      id = R.id.soft_update_listViewId;
      // The result is cast to the declared type on assignment. A view under this id that is not a
      // ListView throws ClassCastException instead of the missing-view error.
      ListView softUpdateListViewId = ViewBindings.findChildViewById(rootView, id);
      if (softUpdateListViewId == null) {
        break missingId;
      }

      id = R.id.soft_update_submit;
      Button softUpdateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (softUpdateSubmit == null) {
        break missingId;
      }

      id = R.id.soft_update_title_version;
      TextView softUpdateTitleVersion = ViewBindings.findChildViewById(rootView, id);
      if (softUpdateTitleVersion == null) {
        break missingId;
      }

      return new SoftUpdateDesBinding((LinearLayout) rootView, dialogPublicTopBarTitleClose,
          softUpdateListViewId, softUpdateSubmit, softUpdateTitleVersion);
    }
    // getResourceName returns the package:type/entry form of the id, so the message names the
    // layout entry, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
