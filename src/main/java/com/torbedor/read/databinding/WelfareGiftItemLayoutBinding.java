/*
 * Gives typed access to the root LinearLayout of R.layout.welfare_gift_item_layout and four
 * children inside it. The no-parent inflate delegates to the three-argument one, which inflates,
 * optionally adds the root to parent and calls bind. bind can also be used directly on a tree
 * inflated elsewhere, as long as that tree has the same ids and a LinearLayout root.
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

public final class WelfareGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final TextView ivButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores references without checking them. The non-null guarantee on the fields comes from bind,
   * which calls this only after every lookup returned a view.
   */
  public WelfareGiftItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContent, @NonNull TextView ivButton, @NonNull TextView text,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivButton = ivButton;
    this.text = text;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welfare_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_content;
      // The declared LinearLayout type is not checked by the lookup itself. A view of another
      // class under this id fails with ClassCastException at this assignment, not with the
      // missing-view exception.
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.iv_button;
      TextView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Lookups run in the order item_content, iv_button, text, tv_time. With item_content and
      // iv_button present but text absent, the throw below names text.
      return new WelfareGiftItemLayoutBinding((LinearLayout) rootView, itemContent, ivButton, text,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
