/*
 * Wraps the book_detail_comment_reply_item layout, exposing its root and three child views found
 * by id. inflate creates the hierarchy and optionally attaches it, and bind verifies each child in
 * order before construction. The root also fills replyCommentRootLayout, so that field and
 * rootView refer to the same view.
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

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

/**
 * The five fields are final and set only in the constructor; their non-null guarantee comes from
 * bind's checks.
 */
public final class BookDetailCommentReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView commentReplyDelete;

  /**
   * Equal to rootView when built by bind, since the root itself is used for it.
   */
  @NonNull
  public final BottomLineLinearLayout replyCommentRootLayout;

  @NonNull
  public final LinearLayout replyCommentViewLayout;

  @NonNull
  public final TextView replyContentText;

  public BookDetailCommentReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView commentReplyDelete, @NonNull BottomLineLinearLayout replyCommentRootLayout,
      @NonNull LinearLayout replyCommentViewLayout, @NonNull TextView replyContentText) {
    this.rootView = rootView;
    this.commentReplyDelete = commentReplyDelete;
    this.replyCommentRootLayout = replyCommentRootLayout;
    this.replyCommentViewLayout = replyCommentViewLayout;
    this.replyContentText = replyContentText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    // Returns the root as BottomLineLinearLayout instead of a plain View.
    return rootView;
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is a separate addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // A null lookup breaks out with id naming the missing view. With comment_reply_delete and
    // reply_content_text both gone, comment_reply_delete is reported because it is checked first.
    missingId: {
      id = R.id.comment_reply_delete;
      ImageView commentReplyDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyDelete == null) {
        break missingId;
      }

      // No search is needed because the root fills this slot directly; a root of another type
      // throws ClassCastException here.
      BottomLineLinearLayout replyCommentRootLayout = (BottomLineLinearLayout) rootView;

      id = R.id.reply_comment_view_layout;
      LinearLayout replyCommentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentViewLayout == null) {
        break missingId;
      }

      id = R.id.reply_content_text;
      TextView replyContentText = ViewBindings.findChildViewById(rootView, id);
      if (replyContentText == null) {
        break missingId;
      }

      return new BookDetailCommentReplyItemBinding((BottomLineLinearLayout) rootView,
          commentReplyDelete, replyCommentRootLayout, replyCommentViewLayout, replyContentText);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
