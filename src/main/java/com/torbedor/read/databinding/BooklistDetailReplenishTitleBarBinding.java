/*
 * Holds references to the booklist_detail_replenish_title_bar layout: three TextViews found by id
 * and the LinearLayout root. bind looks up the TextViews in order and throws at the first one
 * missing. It then stores the root twice, as rootView and as replenishTitleLl, so both fields
 * refer to the same object. The inflate methods build the tree and end in bind.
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

public final class BooklistDetailReplenishTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commonLeftTitleTv;

  @NonNull
  public final TextView commonRightContentTv;

  @NonNull
  public final TextView hotTv;

  /**
   * When built by bind, this is the same object as rootView, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout replenishTitleLl;

  public BooklistDetailReplenishTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonLeftTitleTv, @NonNull TextView commonRightContentTv,
      @NonNull TextView hotTv, @NonNull LinearLayout replenishTitleLl) {
    this.rootView = rootView;
    this.commonLeftTitleTv = commonLeftTitleTv;
    this.commonRightContentTv = commonRightContentTv;
    this.hotTv = hotTv;
    this.replenishTitleLl = replenishTitleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so parent only supplies layout parameters; attachToParent
    // true adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Only the three TextViews are looked up, because findChildViewById searches below the root
    // and would never match the root's own id.
    missingId: {
      id = R.id.common_left_title_tv;
      TextView commonLeftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonLeftTitleTv == null) {
        break missingId;
      }

      id = R.id.common_right_content_tv;
      TextView commonRightContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRightContentTv == null) {
        break missingId;
      }

      id = R.id.hot_tv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      // The title container is the root view itself.
      LinearLayout replenishTitleLl = (LinearLayout) rootView;

      // Both casts require a LinearLayout root; any other root type throws ClassCastException
      // before the constructor runs.
      return new BooklistDetailReplenishTitleBarBinding((LinearLayout) rootView, commonLeftTitleTv,
          commonRightContentTv, hotTv, replenishTitleLl);
    }
    // The id left by the last break becomes a full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
