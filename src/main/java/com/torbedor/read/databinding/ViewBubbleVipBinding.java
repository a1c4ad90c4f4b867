/*
 * Holds typed references to the views of the view_bubble_vip layout: a ConstraintLayout root and
 * one AppCompatTextView, tvBubbleVipPrice. Callers either inflate the layout, which runs bind on
 * the new root, or call bind on a root they already have. bind looks the text view up by id and
 * builds the holder, or throws a NullPointerException naming the missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ViewBubbleVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBubbleVipPrice;

  public ViewBubbleVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBubbleVipPrice) {
    this.rootView = rootView;
    this.tvBubbleVipPrice = tvBubbleVipPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater use the parent to build layout
    // params without adding the view. Adding happens next, and only when asked. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_bubble_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBubbleVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_bubble_vip_price;
      AppCompatTextView tvBubbleVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleVipPrice == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a root of another class with the
      // child present fails here with a ClassCastException.
      return new ViewBubbleVipBinding((ConstraintLayout) rootView, tvBubbleVipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
