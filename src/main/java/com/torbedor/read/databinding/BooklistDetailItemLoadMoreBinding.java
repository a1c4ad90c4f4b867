/*
 * Binds the booklist_detail_item_load_more layout, whose RelativeLayout root must contain a
 * TextView with the id click_load_more_tv. inflate builds the layout and passes its root to bind.
 * bind looks up that one child and throws a NullPointerException naming the id if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BooklistDetailItemLoadMoreBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to RelativeLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 加载更多
   */
  @NonNull
  public final TextView clickLoadMoreTv;

  public BooklistDetailItemLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickLoadMoreTv) {
    this.rootView = rootView;
    this.clickLoadMoreTv = clickLoadMoreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.booklist_detail_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding bind(@NonNull View rootView) {
    // The first child that is not found leaves the block with its id.
    int id;
    missingId: {
      id = R.id.click_load_more_tv;
      TextView clickLoadMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (clickLoadMoreTv == null) {
        break missingId;
      }

      // With a single lookup, a missing click_load_more_tv is the only way to reach the throw
      // below.
      return new BooklistDetailItemLoadMoreBinding((RelativeLayout) rootView, clickLoadMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
