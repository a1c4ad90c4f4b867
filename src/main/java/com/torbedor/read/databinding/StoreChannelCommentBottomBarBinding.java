/*
 * Binds a store_channel_comment_bottom_bar tree whose root is itself the only exposed view. No
 * child lookup takes place, so bind fails only on a null root or on a root that is not a
 * LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout addCommentRootLayout;

  public StoreChannelCommentBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCommentRootLayout) {
    this.root = rootView;
    this.addCommentRootLayout = addCommentRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_channel_comment_bottom_bar, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding bind(@NonNull View rootView) {
    // Throws the same exception type the lookup-based bind methods use, with the parameter name as
    // its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and addCommentRootLayout end up as the same LinearLayout instance, so a change made
    // through either field shows in both.
    LinearLayout addCommentRootLayout = (LinearLayout) rootView;

    return new StoreChannelCommentBottomBarBinding((LinearLayout) rootView, addCommentRootLayout);
  }
}
