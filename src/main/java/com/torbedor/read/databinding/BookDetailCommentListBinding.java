/*
 * Binds the book_detail_comment_list layout by inflating it, locating seven required child views
 * by id, and exposing them with the root as final typed fields. bind walks the ids in a fixed
 * order and stops at the first one it cannot find, throwing with that resource name; otherwise it
 * constructs the binding. The root is also stored as detailCommentRootLayout, and two of the
 * fields are ViewStubs captured as they are when bind runs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Every field is assigned once and never reassigned, so a binding always reflects the hierarchy as
 * it stood when bind ran.
 */
public final class BookDetailCommentListBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final PinnedSectionListView bookDetailCommentList;

  /**
   * Holds the stub object itself. A ViewStub removes itself from its parent when inflated, so
   * after that this field no longer points at anything in the visible tree.
   */
  @NonNull
  public final ViewStub commentBottomLayout;

  @NonNull
  public final ViewStub commentOrderViewStub;

  /**
   * Same object as rootView when built by bind, which casts the root rather than looking it up.
   */
  @NonNull
  public final ZYShadowLinearLayout detailCommentRootLayout;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final ImageView netErrorIv;

  @NonNull
  public final TextView netErrorTv;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BookDetailCommentListBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull PinnedSectionListView bookDetailCommentList, @NonNull ViewStub commentBottomLayout,
      @NonNull ViewStub commentOrderViewStub, @NonNull ZYShadowLinearLayout detailCommentRootLayout,
      @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
      @NonNull TextView netErrorTv, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.bookDetailCommentList = bookDetailCommentList;
    this.commentBottomLayout = commentBottomLayout;
    this.commentOrderViewStub = commentOrderViewStub;
    this.detailCommentRootLayout = detailCommentRootLayout;
    this.netErrorContainer = netErrorContainer;
    this.netErrorIv = netErrorIv;
    this.netErrorTv = netErrorTv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    // Returns the root narrowed to ZYShadowLinearLayout.
    return rootView;
  }

  @NonNull
  public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent still supplies layout params to the inflater. With true,
    // the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Each null lookup breaks to the error path with id left on the failing view. Because the
    // lookups run in order, a layout missing both net_error_iv and public_title reports
    // net_error_iv.
    missingId: {
      id = R.id.book_detail_comment_list;
      PinnedSectionListView bookDetailCommentList = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailCommentList == null) {
        break missingId;
      }

      id = R.id.comment_bottom_layout;
      ViewStub commentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_order_viewStub;
      ViewStub commentOrderViewStub = ViewBindings.findChildViewById(rootView, id);
      if (commentOrderViewStub == null) {
        break missingId;
      }

      // The root fills this slot directly, and the cast throws ClassCastException if the layout
      // root is not a ZYShadowLinearLayout.
      ZYShadowLinearLayout detailCommentRootLayout = (ZYShadowLinearLayout) rootView;

      id = R.id.net_error_container;
      LinearLayout netErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (netErrorContainer == null) {
        break missingId;
      }

      id = R.id.net_error_iv;
      ImageView netErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (netErrorIv == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      TextView netErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (netErrorTv == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      return new BookDetailCommentListBinding((ZYShadowLinearLayout) rootView,
          bookDetailCommentList, commentBottomLayout, commentOrderViewStub, detailCommentRootLayout,
          netErrorContainer, netErrorIv, netErrorTv, publicTitle);
    }
    // Converts the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
