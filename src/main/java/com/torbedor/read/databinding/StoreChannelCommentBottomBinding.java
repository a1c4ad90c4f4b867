/*
 * Binds a store_channel_comment_bottom tree that consists of one TextView. That TextView is both
 * the root and allCommentBtn, so bind only null-checks and casts it and never searches for
 * children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentBottomBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView allCommentBtn;

  public StoreChannelCommentBottomBinding(@NonNull TextView rootView,
      @NonNull TextView allCommentBtn) {
    this.root = rootView;
    this.allCommentBtn = allCommentBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_channel_comment_bottom, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException. The same instance is
    // then stored in both fields.
    TextView allCommentBtn = (TextView) rootView;

    return new StoreChannelCommentBottomBinding((TextView) rootView, allCommentBtn);
  }
}
