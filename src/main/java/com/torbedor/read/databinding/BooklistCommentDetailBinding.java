/*
 * Binds the booklist_comment_detail layout to typed final fields: a FrameLayout root holding a
 * list view, a title bar and a replenish container. Both `inflate` overloads lead into `bind`.
 * `bind` checks the three children in turn and either builds the binding or throws, naming the
 * first absent one. `getRoot` returns the FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView booklistLv;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final ViewReplenishContainer replenishContainerLl;

  public BooklistCommentDetailBinding(@NonNull FrameLayout rootView, @NonNull ListView booklistLv,
      @NonNull ZYTitleBar publicTitle, @NonNull ViewReplenishContainer replenishContainerLl) {
    this.rootView = rootView;
    this.booklistLv = booklistLv;
    this.publicTitle = publicTitle;
    this.replenishContainerLl = replenishContainerLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false is always passed here, so a non-null parent only supplies layout params.
    // The explicit `addView` below does the attaching, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order matters only for the error. With both public_title and replenish_container_ll
    // missing, the exception names public_title, since the block breaks at the first null.
    missingId: {
      id = R.id.booklist_lv;
      ListView booklistLv = ViewBindings.findChildViewById(rootView, id);
      if (booklistLv == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      id = R.id.replenish_container_ll;
      ViewReplenishContainer replenishContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (replenishContainerLl == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a FrameLayout.
      return new BooklistCommentDetailBinding((FrameLayout) rootView, booklistLv, publicTitle,
          replenishContainerLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
