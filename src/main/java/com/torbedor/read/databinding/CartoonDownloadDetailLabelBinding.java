/*
 * Holds typed references to the two children of the cartoon_download_detail_label layout, a
 * TextView and a plain View, under a LinearLayout root. Callers either inflate the resource, which
 * delegates to bind, or call bind on a view tree they already have. bind checks both ids before
 * building the holder.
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

public final class CartoonDownloadDetailLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadLabel;

  /**
   * Typed only as View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View cartoonDownloadLabelLine;

  public CartoonDownloadDetailLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonDownloadLabel, @NonNull View cartoonDownloadLabelLine) {
    this.rootView = rootView;
    this.cartoonDownloadLabel = cartoonDownloadLabel;
    this.cartoonDownloadLabelLine = cartoonDownloadLabelLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional parent only supplies layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cartoon_download_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding bind(@NonNull View rootView) {
    int id;
    // The label is checked before the line, so when both are missing the exception names the
    // label.
    missingId: {
      id = R.id.cartoon_download_label;
      TextView cartoonDownloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadLabel == null) {
        break missingId;
      }

      id = R.id.cartoon_download_label_line;
      View cartoonDownloadLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadLabelLine == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element has
      // another type.
      return new CartoonDownloadDetailLabelBinding((LinearLayout) rootView, cartoonDownloadLabel,
          cartoonDownloadLabelLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
