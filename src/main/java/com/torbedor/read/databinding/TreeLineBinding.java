/*
 * Gives typed access to a row layout with a RelativeLayout root, one TextView and one ImageView.
 * inflate builds the tree and passes it to bind, which looks up both children by id and throws a
 * NullPointerException naming the first absent id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class TreeLineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView groupTitleId;

  @NonNull
  public final ImageView icon;

  public TreeLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupTitleId,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.groupTitleId = groupTitleId;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the addView below, so a caller passing attachToParent true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.tree_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeLineBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // group_title_id is checked before icon, so if both are absent only group_title_id is named in
    // the message.
    missingId: {
      id = R.id.group_title_id;
      TextView groupTitleId = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleId == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new TreeLineBinding((RelativeLayout) rootView, groupTitleId, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
