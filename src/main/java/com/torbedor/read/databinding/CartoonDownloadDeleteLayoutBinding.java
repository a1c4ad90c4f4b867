/*
 * Gives typed access to the views of the cartoon_download_delete_layout resource: a LinearLayout
 * root holding three TextViews and an ExpandableListView. Both inflate overloads create the view
 * tree and hand it to bind. bind looks up each child by id, stops at the first one missing, and
 * otherwise builds the holder. The holder only keeps references, so all view state stays in the
 * tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CartoonDownloadDeleteLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadEdit;

  @NonNull
  public final ExpandableListView cartoonDownloadLv;

  @NonNull
  public final TextView cartoonDownloadPauseAll;

  @NonNull
  public final TextView cartoonDownloadStartAll;

  /**
   * Same object as rootView: bind fills it with the root cast to LinearLayout, not with a
   * looked-up child.
   */
  @NonNull
  public final LinearLayout themellSkinAndFont;

  public CartoonDownloadDeleteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonDownloadEdit, @NonNull ExpandableListView cartoonDownloadLv,
      @NonNull TextView cartoonDownloadPauseAll, @NonNull TextView cartoonDownloadStartAll,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartoonDownloadEdit = cartoonDownloadEdit;
    this.cartoonDownloadLv = cartoonDownloadLv;
    this.cartoonDownloadPauseAll = cartoonDownloadPauseAll;
    this.cartoonDownloadStartAll = cartoonDownloadStartAll;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done in the next step, so parent must be non-null when attachToParent is true or
    // addView fails.
    View root = inflater.inflate(R.layout.cartoon_download_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadDeleteLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the exception below names the view that was
    // missing.
    int id;
    // Each lookup runs in order and the first null leaves the block. For example, if the edit view
    // is found but cartoon_download_lv is not, id still holds the list's id when control reaches
    // the throw.
    missingId: {
      id = R.id.cartoon_download_edit;
      TextView cartoonDownloadEdit = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadEdit == null) {
        break missingId;
      }

      id = R.id.cartoon_download_lv;
      ExpandableListView cartoonDownloadLv = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadLv == null) {
        break missingId;
      }

      id = R.id.cartoon_download_pause_all;
      TextView cartoonDownloadPauseAll = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadPauseAll == null) {
        break missingId;
      }

      id = R.id.cartoon_download_start_all;
      TextView cartoonDownloadStartAll = ViewBindings.findChildViewById(rootView, id);
      if (cartoonDownloadStartAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout themellSkinAndFont = (LinearLayout) rootView;

      return new CartoonDownloadDeleteLayoutBinding((LinearLayout) rootView, cartoonDownloadEdit,
          cartoonDownloadLv, cartoonDownloadPauseAll, cartoonDownloadStartAll,
          themellSkinAndFont);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
