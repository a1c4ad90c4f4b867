/*
 * Binds the cartoon_download_edit_top layout, a RelativeLayout root with an ImageView and two
 * TextViews located by id. Inflation routes through bind, which stops at the first id it cannot
 * find and reports that id's resource name in a NullPointerException. The root doubles as
 * cartoonDownloadEditLayout, so that field and rootView are one object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CartoonDownloadEditTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cartoonDownloadCancle;

  /**
   * Not a separate child: bind assigns the root here, so changes made through this field affect
   * rootView too.
   */
  @NonNull
  public final RelativeLayout cartoonDownloadEditLayout;

  @NonNull
  public final TextView cartoonDownloadSelect;

  @NonNull
  public final TextView cartoonDownloadTitle;

  public CartoonDownloadEditTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cartoonDownloadCancle,
      @NonNull RelativeLayout cartoonDownloadEditLayout, @NonNull TextView cartoonDownloadSelect,
      @NonNull TextView cartoonDownloadTitle) {
    this.rootView = rootView;
    this.cartoonDownloadCancle = cartoonDownloadCancle;
    this.cartoonDownloadEditLayout = cartoonDownloadEditLayout;
    this.cartoonDownloadSelect = cartoonDownloadSelect;
    this.cartoonDownloadTitle = cartoonDownloadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attachment happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_download_edit_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadEditTopBinding bind(@NonNull View rootView) {
    // Tracks the id last looked up so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.cartoon_download_cancle;
      ImageView cartoonDownloadCancle = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadCancle == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-view path. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout cartoonDownloadEditLayout = (RelativeLayout) rootView;

      id = R.id.cartoon_download_select;
      TextView cartoonDownloadSelect = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadSelect == null) {
        break missingId;
      }

      id = R.id.cartoon_download_title;
      TextView cartoonDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadTitle == null) {
        break missingId;
      }

      return new CartoonDownloadEditTopBinding((RelativeLayout) rootView, cartoonDownloadCancle,
          cartoonDownloadEditLayout, cartoonDownloadSelect, cartoonDownloadTitle);
    }
    // Example: if cartoon_download_cancle and cartoon_download_select are present but
    // cartoon_download_title is absent, id ends as the title's id and the message carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
