/*
 * Binds the store_online_error layout to typed fields: a LinearLayoutCompat root holding two
 * margin views, an image, a retry Button and a tip text. inflate builds the tree and passes its
 * root to bind, which checks the five children in order and throws on the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class StoreOnlineErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * bottomMargin and topMargin are typed as plain View, so a view of any class in the layout
   * satisfies their lookups.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button onlineErrorBtnRetry;

  @NonNull
  public final AppCompatTextView textTipId;

  @NonNull
  public final View topMargin;

  public StoreOnlineErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bottomMargin, @NonNull AppCompatImageView image,
      @NonNull Button onlineErrorBtnRetry, @NonNull AppCompatTextView textTipId,
      @NonNull View topMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.image = image;
    this.onlineErrorBtnRetry = onlineErrorBtnRetry;
    this.textTipId = textTipId;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order bottom_margin, image, online_error_btn_retry, text_tip_id,
   * top_margin. For example, with both the image and the button absent, the message names image
   * because it is checked first.
   */
  @NonNull
  public static StoreOnlineErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.online_error_btn_retry;
      Button onlineErrorBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (onlineErrorBtnRetry == null) {
        break missingId;
      }

      id = R.id.text_tip_id;
      AppCompatTextView textTipId = ViewBindings.findChildViewById(rootView, id);
      if (textTipId == null) {
        break missingId;
      }

      id = R.id.top_margin;
      View topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException even after
      // all five lookups succeed.
      return new StoreOnlineErrorBinding((LinearLayoutCompat) rootView, bottomMargin, image,
          onlineErrorBtnRetry, textTipId, topMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_online_error, parent, false);
    // With attachToParent true a non-null parent is required, because addView is then called on
    // it. The root is added before bind checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
