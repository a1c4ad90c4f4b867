/*
 * Binds the "view all" row layout. Its FrameLayout root must contain a TextView with id
 * tv_view_all. inflate always routes through bind, which throws a NullPointerException with that
 * id's resource name when the view is absent.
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

public final class BookDetailItemCommentViewAllBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView viewAll;

  public BookDetailItemCommentViewAllBinding(@NonNull FrameLayout rootView,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is a separate step below.
    View root = inflater.inflate(R.layout.book_detail_item_comment_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block exits only when tv_view_all is not found, so id always
    // holds that id at the throw.
    missingId: {
      id = R.id.tv_view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here, after the child lookup
      // has succeeded.
      return new BookDetailItemCommentViewAllBinding((FrameLayout) rootView, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
