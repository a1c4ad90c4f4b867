/*
 * Binds the cartoon_download_layout resource, a LinearLayout root containing a CartoonGridView,
 * two TextViews and an inner LinearLayout. The static inflate methods build the tree and pass it
 * to bind. bind fetches the four children in a fixed order, aborts on the first one absent, then
 * wraps them together with the root. The root is stored twice, as rootView and as
 * themellSkinAndFont.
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

import com.torbedor.iReader.cartoon.view.CartoonGridView;
import com.torbedor.read.R;

public final class CartoonDownloadLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CartoonGridView cartoonDownloadGv;

  @NonNull
  public final TextView cartoonDownloadStart;

  /**
   * An inner LinearLayout found by id and distinct from the root, unlike themellSkinAndFont.
   */
  @NonNull
  public final LinearLayout cartoonDownloadStartLayout;

  @NonNull
  public final TextView cartoonDownloadStartSize;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CartoonGridView cartoonDownloadGv, @NonNull TextView cartoonDownloadStart,
      @NonNull LinearLayout cartoonDownloadStartLayout,
      @NonNull TextView cartoonDownloadStartSize, @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartoonDownloadGv = cartoonDownloadGv;
    this.cartoonDownloadStart = cartoonDownloadStart;
    this.cartoonDownloadStartLayout = cartoonDownloadStartLayout;
    this.cartoonDownloadStartSize = cartoonDownloadStartSize;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource is inflated, and bind expects its four ids; pointing this at
    // another layout would make bind throw.
    View root = inflater.inflate(R.layout.cartoon_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null. Falling off its end cannot happen,
    // because the block ends in a return.
    missingId: {
      id = R.id.cartoon_download_gv;
      CartoonGridView cartoonDownloadGv = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadGv == null) {
        break missingId;
      }

      id = R.id.cartoon_download_start;
      TextView cartoonDownloadStart = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadStart == null) {
        break missingId;
      }

      id = R.id.cartoon_download_start_layout;
      // findChildViewById takes its return type from the variable, so a view with this id but
      // another class fails with ClassCastException rather than at the null check.
      LinearLayout cartoonDownloadStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadStartLayout == null) {
        break missingId;
      }

      id = R.id.cartoon_download_start_size;
      TextView cartoonDownloadStartSize = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadStartSize == null) {
        break missingId;
      }

      LinearLayout themellSkinAndFont = (LinearLayout) rootView;

      return new CartoonDownloadLayoutBinding((LinearLayout) rootView, cartoonDownloadGv,
          cartoonDownloadStart, cartoonDownloadStartLayout, cartoonDownloadStartSize,
          themellSkinAndFont);
    }
    // The id left by the failed lookup is turned into its resource name. If only the size text is
    // absent, the message ends with cartoon_download_start_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
