/*
 * Binds the book_store_channel_item_rank layout to a holder with a LinearLayout root and three
 * ConstraintLayout containers numbered 1 to 3. The inflate overloads create the tree and pass its
 * root to bind. bind looks up the containers in numeric order and throws naming the first one it
 * cannot find. All three fields are final and checked before construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clickContainer1;

  @NonNull
  public final ConstraintLayout clickContainer2;

  @NonNull
  public final ConstraintLayout clickContainer3;

  public BookStoreChannelItemRankBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clickContainer1, @NonNull ConstraintLayout clickContainer2,
      @NonNull ConstraintLayout clickContainer3) {
    this.rootView = rootView;
    this.clickContainer1 = clickContainer1;
    this.clickContainer2 = clickContainer2;
    this.clickContainer3 = clickContainer3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.book_store_channel_item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemRankBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first missing container ends the search. For example, if click_container_1 and
    // click_container_2 exist but click_container_3 does not, the message ends with
    // clickContainer3.
    missingId: {
      id = R.id.click_container_1;
      missingId = "clickContainer1";
      ConstraintLayout clickContainer1 = rootView.findViewById(id);
      if (clickContainer1 == null) {
        break missingId;
      }

      id = R.id.click_container_2;
      missingId = "clickContainer2";
      ConstraintLayout clickContainer2 = rootView.findViewById(id);
      if (clickContainer2 == null) {
        break missingId;
      }

      id = R.id.click_container_3;
      missingId = "clickContainer3";
      ConstraintLayout clickContainer3 = rootView.findViewById(id);
      if (clickContainer3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new BookStoreChannelItemRankBinding((LinearLayout) rootView, clickContainer1,
          clickContainer2, clickContainer3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
