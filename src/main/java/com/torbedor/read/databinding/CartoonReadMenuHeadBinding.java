/*
 * Binds the cartoon_read_menu_head resource, a LinearLayout root with four ImageViews and one
 * TextView located by id. inflate builds the tree and passes it to bind. bind looks up the five
 * ids in a fixed order. It either returns a holder referencing all of them or throws a
 * NullPointerException naming the first id it could not resolve.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class CartoonReadMenuHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuHeadItemBbs;

  @NonNull
  public final ImageView menuHeadItemDownload;

  @NonNull
  public final TextView menuPaintTitle;

  @NonNull
  public final ImageView readBack;

  @NonNull
  public final ImageView readMore;

  /**
   * Stores the references as given, without checks; only bind verifies that the views exist.
   */
  public CartoonReadMenuHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuHeadItemBbs, @NonNull ImageView menuHeadItemDownload,
      @NonNull TextView menuPaintTitle, @NonNull ImageView readBack, @NonNull ImageView readMore) {
    this.rootView = rootView;
    this.menuHeadItemBbs = menuHeadItemBbs;
    this.menuHeadItemDownload = menuHeadItemDownload;
    this.menuPaintTitle = menuPaintTitle;
    this.readBack = readBack;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cartoon_read_menu_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadMenuHeadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bbs, download, title, back, more. The block is left by break on the
    // first null, or by the return once all five are found.
    missingId: {
      id = R.id.menu_head_item_bbs;
      ImageView menuHeadItemBbs = ViewBindings.findChildViewById(rootView, id);
      if (menuHeadItemBbs == null) {
        break missingId;
      }

      id = R.id.menu_head_item_download;
      ImageView menuHeadItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (menuHeadItemDownload == null) {
        break missingId;
      }

      id = R.id.menu_paint_title;
      TextView menuPaintTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuPaintTitle == null) {
        break missingId;
      }

      id = R.id.read_back;
      ImageView readBack = ViewBindings.findChildViewById(rootView, id);
      if (readBack == null) {
        break missingId;
      }

      id = R.id.read_more;
      ImageView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // The root is cast last; a root of another class raises ClassCastException instead of the
      // missing-view error.
      return new CartoonReadMenuHeadBinding((LinearLayout) rootView, menuHeadItemBbs,
          menuHeadItemDownload, menuPaintTitle, readBack, readMore);
    }
    // Example: with the first four found and read_more absent, id holds read_more's id and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
