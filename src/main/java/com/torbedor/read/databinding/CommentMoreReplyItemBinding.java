/*
 * Binds comment_more_reply_item, whose root is a BottomLineLinearLayout holding one TextView.
 * inflate builds the view tree and hands it to bind, which finds more_reply_text or throws naming
 * it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentMoreReplyItemBinding implements ViewBinding {
  /**
   * The root type is the custom BottomLineLinearLayout, and bind casts to it. The layout's top
   * view must therefore be that class or a subclass.
   */
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView moreReplyText;

  public CommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView moreReplyText) {
    this.rootView = rootView;
    this.moreReplyText = moreReplyText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. attachToParent is honored by the addView
    // call instead, which needs parent non-null.
    View root = inflater.inflate(R.layout.comment_more_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMoreReplyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.more_reply_text;
      TextView moreReplyText = ViewBindings.findChildViewById(rootView, id);
      if (moreReplyText == null) {
        break missingId;
      }

      // Reached only when more_reply_text was found. The exception below therefore always names
      // that id.
      return new CommentMoreReplyItemBinding((BottomLineLinearLayout) rootView, moreReplyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
