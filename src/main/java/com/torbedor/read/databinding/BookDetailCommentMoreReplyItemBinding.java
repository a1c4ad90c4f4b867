/*
 * Builds a typed holder for the book_detail_comment_more_reply_item layout. The inflate overloads
 * create the view tree and pass its root to bind, which requires four child views by id, in order,
 * before constructing the binding. The first absent id aborts bind with a NullPointerException
 * that carries its resource name.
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

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * All five fields are final and set only by the constructor; bind is the path that ensures none of
 * them is null.
 */
public final class BookDetailCommentMoreReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView collapseText;

  @NonNull
  public final MaterialProgressBar commentLoadingBar;

  @NonNull
  public final FrameLayout commentLoadingLayout;

  @NonNull
  public final TextView moreReplyText;

  public BookDetailCommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView collapseText, @NonNull MaterialProgressBar commentLoadingBar,
      @NonNull FrameLayout commentLoadingLayout, @NonNull TextView moreReplyText) {
    this.rootView = rootView;
    this.collapseText = collapseText;
    this.commentLoadingBar = commentLoadingBar;
    this.commentLoadingLayout = commentLoadingLayout;
    this.moreReplyText = moreReplyText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    // Returns the root typed as BottomLineLinearLayout instead of View.
    return rootView;
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_comment_more_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentMoreReplyItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // A null result at any step breaks out with id naming that view. When collapse_text and
    // more_reply_text are both missing, only collapse_text is reported because it is checked
    // first.
    missingId: {
      id = R.id.collapse_text;
      TextView collapseText = ViewBindings.findChildViewById(rootView, id);
      if (collapseText == null) {
        break missingId;
      }

      id = R.id.comment_loading_bar;
      MaterialProgressBar commentLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (commentLoadingBar == null) {
        break missingId;
      }

      id = R.id.comment_loading_layout;
      FrameLayout commentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLoadingLayout == null) {
        break missingId;
      }

      id = R.id.more_reply_text;
      TextView moreReplyText = ViewBindings.findChildViewById(rootView, id);
      if (moreReplyText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a BottomLineLinearLayout; any other root type
      // raises ClassCastException.
      return new BookDetailCommentMoreReplyItemBinding((BottomLineLinearLayout) rootView,
          collapseText, commentLoadingBar, commentLoadingLayout, moreReplyText);
    }
    // Looks up the readable resource name of the id that stopped the block, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
