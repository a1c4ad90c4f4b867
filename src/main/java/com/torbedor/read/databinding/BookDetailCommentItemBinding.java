/*
 * Wraps the inflated book_detail_comment_item layout in an object that holds typed references to
 * its root and to ten child views looked up by id. Both inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind checks each required child in a fixed
 * order and either builds the binding or throws an exception that names the first id it could not
 * find. The root also fills commentRootLayout, so that field and rootView hold the same
 * BottomLineLinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

/**
 * Every field is final and set once in the constructor, which does no null checks of its own. The
 * non-null guarantee holds only for instances built through bind, which rejects any missing view
 * before construction.
 */
public final class BookDetailCommentItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final AgreeView commentAgreeview;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final RatingBar commentRatingbar;

  @NonNull
  public final LinearLayout commentReply;

  @NonNull
  public final TextView commentReplyText;

  /**
   * When built by bind this is the same object as rootView, because bind casts the root instead of
   * searching for a child.
   */
  @NonNull
  public final BottomLineLinearLayout commentRootLayout;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentUserName;

  /**
   * Filled from the view whose id is comment_zan. The constructor receives it as commentZan and
   * stores it under this name.
   */
  @NonNull
  public final TextView zanText;

  public BookDetailCommentItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull AgreeView commentAgreeview, @NonNull TextView commentDelete,
      @NonNull VipAvatarCircleImageView commentIcon, @NonNull RatingBar commentRatingbar,
      @NonNull LinearLayout commentReply, @NonNull TextView commentReplyText,
      @NonNull BottomLineLinearLayout commentRootLayout, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentUserName, @NonNull TextView commentZan) {
    this.rootView = rootView;
    this.commentAgreeview = commentAgreeview;
    this.commentDelete = commentDelete;
    this.commentIcon = commentIcon;
    this.commentRatingbar = commentRatingbar;
    this.commentReply = commentReply;
    this.commentReplyText = commentReplyText;
    this.commentRootLayout = commentRootLayout;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentUserName = commentUserName;
    this.zanText = commentZan;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    // Returns the narrowed BottomLineLinearLayout type instead of View, so callers need no cast to
    // use that class's methods.
    return rootView;
  }

  @NonNull
  public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching is done below only on request, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out of this block, skips the constructor and falls through to the
    // error path with id still holding the missing view's id. The lookup order decides what is
    // reported: with both comment_delete and comment_text absent, the message names
    // comment_delete.
    missingId: {
      id = R.id.comment_agreeview;
      AgreeView commentAgreeview = ViewBindings.findChildViewById(rootView, id);
      if (commentAgreeview == null) {
        break missingId;
      }

      id = R.id.comment_delete;
      TextView commentDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      VipAvatarCircleImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_ratingbar;
      RatingBar commentRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (commentRatingbar == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      LinearLayout commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.comment_reply_text;
      TextView commentReplyText = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyText == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is used. The cast throws ClassCastException
      // if the layout's root is of another type.
      BottomLineLinearLayout commentRootLayout = (BottomLineLinearLayout) rootView;

      id = R.id.comment_status;
      TextView commentStatus = ViewBindings.findChildViewById(rootView, id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView commentUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.comment_zan;
      TextView zanText = ViewBindings.findChildViewById(rootView, id);
      if (zanText == null) {
        break missingId;
      }

      return new BookDetailCommentItemBinding((BottomLineLinearLayout) rootView, commentAgreeview,
          commentDelete, commentIcon, commentRatingbar, commentReply, commentReplyText,
          commentRootLayout, commentStatus, commentText, commentUserName, zanText);
    }
    // Turns the numeric id into its resource name for the message. The local String can share the
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
