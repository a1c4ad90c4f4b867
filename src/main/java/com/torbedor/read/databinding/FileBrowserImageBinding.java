/*
 * Binds the file_browser_image layout: a LinearLayout root holding a LocalListView and a
 * ThemeRelativeLayout title area with two LinearLayout containers, an ImageView_EX_TH and two
 * TitleTextViews. Callers get it from inflate, which builds the tree and runs bind, or from bind
 * on an existing root. bind resolves the list first, then the title area parts, and fails fast
 * with a NullPointerException naming the first missing id, so every field of a returned binding is
 * non-null.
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

import com.torbedor.iReader.local.ui.LocalListView;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class FileBrowserImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LocalListView fileBrowserListId;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ThemeRelativeLayout publicTitleLayoutID;

  @NonNull
  public final ImageView_EX_TH publicTopBtnL;

  @NonNull
  public final TitleTextView publicTopBtnR;

  @NonNull
  public final LinearLayout publicTopLeft;

  @NonNull
  public final LinearLayout publicTopRight;

  @NonNull
  public final TitleTextView publicTopTextId;

  public FileBrowserImageBinding(@NonNull LinearLayout rootView,
      @NonNull LocalListView fileBrowserListId, @NonNull LinearLayout layout,
      @NonNull ThemeRelativeLayout publicTitleLayoutID, @NonNull ImageView_EX_TH publicTopBtnL,
      @NonNull TitleTextView publicTopBtnR, @NonNull LinearLayout publicTopLeft,
      @NonNull LinearLayout publicTopRight, @NonNull TitleTextView publicTopTextId) {
    this.rootView = rootView;
    this.fileBrowserListId = fileBrowserListId;
    this.layout = layout;
    this.publicTitleLayoutID = publicTitleLayoutID;
    this.publicTopBtnL = publicTopBtnL;
    this.publicTopBtnR = publicTopBtnR;
    this.publicTopLeft = publicTopLeft;
    this.publicTopRight = publicTopRight;
    this.publicTopTextId = publicTopTextId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater fit layout params to the parent while
    // leaving the actual add to the check below. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.file_browser_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserImageBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: list, title layout, left button, right button, left and right
    // containers, then title text. id tracks each step, so a break reports exactly the first gap.
    missingId: {
      id = R.id.file_browser_list_id;
      LocalListView fileBrowserListId = ViewBindings.findChildViewById(rootView, id);
      if (fileBrowserListId == null) {
        break missingId;
      }

      // The root doubles as layout, so rootView and layout are the same LinearLayout. It is cast
      // rather than searched for, and the cast runs only after the list lookup has passed.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.public_title_layout_ID;
      ThemeRelativeLayout publicTitleLayoutID = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleLayoutID == null) {
        break missingId;
      }

      id = R.id.public_top_btn_l;
      ImageView_EX_TH publicTopBtnL = ViewBindings.findChildViewById(rootView, id);
      if (publicTopBtnL == null) {
        break missingId;
      }

      id = R.id.public_top_btn_r;
      TitleTextView publicTopBtnR = ViewBindings.findChildViewById(rootView, id);
      if (publicTopBtnR == null) {
        break missingId;
      }

      id = R.id.public_top_left;
      LinearLayout publicTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (publicTopLeft == null) {
        break missingId;
      }

      id = R.id.public_top_right;
      LinearLayout publicTopRight = ViewBindings.findChildViewById(rootView, id);
      if (publicTopRight == null) {
        break missingId;
      }

      id = R.id.public_top_text_Id;
      TitleTextView publicTopTextId = ViewBindings.findChildViewById(rootView, id);
      if (publicTopTextId == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded; the same root object fills both the
      // rootView and layout slots.
      return new FileBrowserImageBinding((LinearLayout) rootView, fileBrowserListId, layout,
          publicTitleLayoutID, publicTopBtnL, publicTopBtnR, publicTopLeft, publicTopRight,
          publicTopTextId);
    }
    // The missing id is turned into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
