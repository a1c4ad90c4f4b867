/*
 * Holds references to the two child views of the booklist_detail_replenish_part layout under a
 * LinearLayout root. Both inflate methods end in bind, which looks up divide_line and then
 * replenish_default_tv and throws at the first one missing. The constructor runs only after both
 * lookups succeed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.read.R;

public final class BooklistDetailReplenishPartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ViewCenterDrawableTV replenishDefaultTv;

  public BooklistDetailReplenishPartBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine, @NonNull ViewCenterDrawableTV replenishDefaultTv) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.replenishDefaultTv = replenishDefaultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so parent only supplies layout parameters; with
    // attachToParent true, the root is added by addView afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishPartBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Lookups run in order, so if both views are absent the exception names only divide_line.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.replenish_default_tv;
      // The result is cast to ViewCenterDrawableTV when assigned, so a view of another type under
      // this id throws ClassCastException rather than reaching the null check.
      ViewCenterDrawableTV replenishDefaultTv = ViewBindings.findChildViewById(rootView, id);
      if (replenishDefaultTv == null) {
        break missingId;
      }

      return new BooklistDetailReplenishPartBinding((LinearLayout) rootView, divideLine,
          replenishDefaultTv);
    }
    // Builds the exception message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
