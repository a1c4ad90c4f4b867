/*
 * Binds the read_more_book layout and gives typed access to three TextViews and a Button under a
 * root RelativeLayout. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and builds the binding only if all four are found. Otherwise it raises a
 * NullPointerException naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ReadMoreBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cuiSId;

  @NonNull
  public final TextView moreBook;

  /**
   * Bound as a Button, so the XML view must be a Button or a subclass of it.
   */
  @NonNull
  public final Button moreGoodBookId;

  @NonNull
  public final TextView weixinShare;

  public ReadMoreBookBinding(@NonNull RelativeLayout rootView, @NonNull TextView cuiSId,
      @NonNull TextView moreBook, @NonNull Button moreGoodBookId, @NonNull TextView weixinShare) {
    this.rootView = rootView;
    this.cuiSId = cuiSId;
    this.moreBook = moreBook;
    this.moreGoodBookId = moreGoodBookId;
    this.weixinShare = weixinShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachToRoot stays false. The returned view is
    // the layout's own root, and addView attaches it only when asked.
    View root = inflater.inflate(R.layout.read_more_book, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMoreBookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order cui_s_id, more_book, more_good_book_id, weixin_share, and the
      // first null among them ends the block.
      id = R.id.cui_s_id;
      TextView cuiSId = ViewBindings.findChildViewById(rootView, id);
      if (cuiSId == null) {
        break missingId;
      }

      id = R.id.more_book;
      TextView moreBook = ViewBindings.findChildViewById(rootView, id);
      if (moreBook == null) {
        break missingId;
      }

      id = R.id.more_good_book_id;
      Button moreGoodBookId = ViewBindings.findChildViewById(rootView, id);
      if (moreGoodBookId == null) {
        break missingId;
      }

      id = R.id.weixin_share;
      TextView weixinShare = ViewBindings.findChildViewById(rootView, id);
      if (weixinShare == null) {
        break missingId;
      }

      // This line runs only when every lookup returned non-null. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ReadMoreBookBinding((RelativeLayout) rootView, cuiSId, moreBook, moreGoodBookId,
          weixinShare);
    }
    // id is the failing lookup. For example, if more_book and weixin_share are both missing, the
    // message names more_book.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
