/*
 * Binds the category_tag_pop_dialog_item layout, a FrameLayout root with one TextView, so callers
 * reach the text view without their own lookup. inflate creates the tree and hands it to bind,
 * which checks for the single child and throws when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CategoryTagPopDialogItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tagId;

  public CategoryTagPopDialogItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tagId) {
    this.rootView = rootView;
    this.tagId = tagId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the root its layout parameters. addView follows only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.category_tag_pop_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagPopDialogItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tag_id;
      // The lookup searches the root's descendants. A view with this ID whose class is not
      // TextView fails with ClassCastException on assignment.
      TextView tagId = ViewBindings.findChildViewById(rootView, id);
      if (tagId == null) {
        break missingId;
      }

      return new CategoryTagPopDialogItemBinding((FrameLayout) rootView, tagId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    }
