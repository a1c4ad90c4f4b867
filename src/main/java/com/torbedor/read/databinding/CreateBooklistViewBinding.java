/*
 * Binds the booklist layout, whose RelativeLayout root appears both as rootView and as
 * createAllRl, along with two LinearLayout children. inflate builds the view tree, optionally
 * attaches it and calls bind. bind resolves the two children by id and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CreateBooklistViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout createAllRl;

  @NonNull
  public final LinearLayout createBooklistLl;

  @NonNull
  public final LinearLayout seekBooklistLl;

  public CreateBooklistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout createAllRl, @NonNull LinearLayout createBooklistLl,
      @NonNull LinearLayout seekBooklistLl) {
    this.rootView = rootView;
    this.createAllRl = createAllRl;
    this.createBooklistLl = createBooklistLl;
    this.seekBooklistLl = seekBooklistLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_booklist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBooklistViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    missingId: {
      // createAllRl is the root itself, not a lookup, so it can never be missing and no id is
      // recorded for it. If the root is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout createAllRl = (RelativeLayout) rootView;

      // Only these two lookups can fail. create_booklist_ll is checked first, so it is the one
      // named when both are absent.
      id = R.id.create_booklist_ll;
      LinearLayout createBooklistLl = ViewBindings.findChildViewById(rootView, id);
      if (createBooklistLl == null) {
        break missingId;
      }

      id = R.id.seek_booklist_ll;
      LinearLayout seekBooklistLl = ViewBindings.findChildViewById(rootView, id);
      if (seekBooklistLl == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root object, so anything done through
      // createAllRl also acts on rootView.
      return new CreateBooklistViewBinding((RelativeLayout) rootView, createAllRl, createBooklistLl,
          seekBooklistLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
