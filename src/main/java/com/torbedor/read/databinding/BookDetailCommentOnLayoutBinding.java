/*
 * Maps the book_detail_comment_on_layout hierarchy onto a binding with a FrameLayout root and six
 * child views found by id. The inflate overloads inflate the layout, attach it only when asked,
 * and delegate to bind. bind searches for each id in a fixed order and builds the binding only
 * when all six are present. A missing view produces a NullPointerException naming the first absent
 * id. commentOnTopContainer is typed as plain View, so any widget carrying that id satisfies the
 * lookup.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

/**
 * The constructor stores its arguments without checks, so only bindings built through bind are
 * guaranteed to hold no nulls.
 */
public final class BookDetailCommentOnLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView commentAdd;

  @NonNull
  public final EditText commentEdittext;

  @NonNull
  public final LinearLayout commentOnBottomContainer;

  /**
   * Declared as View, so whatever widget has this id is accepted. Callers must cast it to use
   * anything beyond View's own methods.
   */
  @NonNull
  public final View commentOnTopContainer;

  @NonNull
  public final RatingBar commentRatting;

  @NonNull
  public final TextView commentReplyTitle;

  public BookDetailCommentOnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView commentAdd, @NonNull EditText commentEdittext,
      @NonNull LinearLayout commentOnBottomContainer, @NonNull View commentOnTopContainer,
      @NonNull RatingBar commentRatting, @NonNull TextView commentReplyTitle) {
    this.rootView = rootView;
    this.commentAdd = commentAdd;
    this.commentEdittext = commentEdittext;
    this.commentOnBottomContainer = commentOnBottomContainer;
    this.commentOnTopContainer = commentOnTopContainer;
    this.commentRatting = commentRatting;
    this.commentReplyTitle = commentReplyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root already typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent gives the root correct layout params.
    // The addView below then attaches it only on request, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.book_detail_comment_on_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Each lookup that returns null breaks here with id set to that view's id. For example, if
    // comment_edittext and comment_reply_title are both absent, the message names
    // comment_edittext.
    missingId: {
      id = R.id.comment_add;
      // The found view's type is inferred from the variable's type, so a view with this id but of
      // another class fails with ClassCastException at this assignment instead of reaching the
      // error path.
      ImageView commentAdd = ViewBindings.findChildViewById(rootView, id);
      if (commentAdd == null) {
        break missingId;
      }

      id = R.id.comment_edittext;
      EditText commentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (commentEdittext == null) {
        break missingId;
      }

      id = R.id.comment_on_bottom_container;
      LinearLayout commentOnBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentOnBottomContainer == null) {
        break missingId;
      }

      id = R.id.comment_on_top_container;
      View commentOnTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentOnTopContainer == null) {
        break missingId;
      }

      id = R.id.comment_ratting;
      RatingBar commentRatting = ViewBindings.findChildViewById(rootView, id);
      if (commentRatting == null) {
        break missingId;
      }

      id = R.id.comment_reply_title;
      TextView commentReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new BookDetailCommentOnLayoutBinding((FrameLayout) rootView, commentAdd,
          commentEdittext, commentOnBottomContainer, commentOnTopContainer, commentRatting,
          commentReplyTitle);
    }
    // Resolves the failing numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
