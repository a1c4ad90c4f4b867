/*
 * Binds a store_channel_comment_header tree with a LinearLayout root and one TextView looked up by
 * id. inflate builds the tree, then bind finds store_comment_on. bind throws NullPointerException
 * naming that id when the view is absent, and otherwise wraps the root and the TextView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreChannelCommentHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView storeCommentOn;

  public StoreChannelCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeCommentOn) {
    this.root = rootView;
    this.storeCommentOn = storeCommentOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but adding the view is left to the check below. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.store_channel_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before the lookup, so the code after the block can name the id that was not
    // found.
    missingId: {
      id = R.id.store_comment_on;
      TextView storeCommentOn = ViewBindings.findChildViewById(rootView, id);
      if (storeCommentOn == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root element of another type throws
      // ClassCastException even when store_comment_on exists.
      return new StoreChannelCommentHeaderBinding((LinearLayout) rootView, storeCommentOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
