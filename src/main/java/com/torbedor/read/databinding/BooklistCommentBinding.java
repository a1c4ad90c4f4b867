/*
 * Wraps the booklist_comment layout. `inflate` builds the view tree, and `bind` finds the list
 * view, the default text view, the title bar and the replenish container beneath the root. The
 * constructor stores those views in final fields for callers. Both `inflate` overloads end in
 * `bind`, so the same required-view checks run whether the views were inflated here or elsewhere,
 * and `getRoot` returns the FrameLayout root.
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

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView booklistLv;

  @NonNull
  public final ViewCenterDrawableTV commentDefaultTv;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final ViewReplenishContainer replenishContainerLl;

  public BooklistCommentBinding(@NonNull FrameLayout rootView, @NonNull ListView booklistLv,
      @NonNull ViewCenterDrawableTV commentDefaultTv, @NonNull ZYTitleBar publicTitle,
      @NonNull ViewReplenishContainer replenishContainerLl) {
    this.rootView = rootView;
    this.booklistLv = booklistLv;
    this.commentDefaultTv = commentDefaultTv;
    this.publicTitle = publicTitle;
    this.replenishContainerLl = replenishContainerLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree comes back detached, and it gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so attachToParent true needs a non-null parent for `addView`.
    View root = inflater.inflate(R.layout.booklist_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and each one sets id before it searches, so a break leaves id
    // naming the missing view. For example, if comment_default_tv is absent, id holds
    // R.id.comment_default_tv and the message ends with its resource name in
    // package:id/comment_default_tv form.
    missingId: {
      id = R.id.booklist_lv;
      ListView booklistLv = ViewBindings.findChildViewById(rootView, id);
      if (booklistLv == null) {
        break missingId;
      }

      id = R.id.comment_default_tv;
      ViewCenterDrawableTV commentDefaultTv = ViewBindings.findChildViewById(rootView, id);
      if (commentDefaultTv == null) {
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

      // The root cast throws ClassCastException if `bind` is given a view that is not a
      // FrameLayout.
      return new BooklistCommentBinding((FrameLayout) rootView, booklistLv, commentDefaultTv,
          publicTitle, replenishContainerLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
