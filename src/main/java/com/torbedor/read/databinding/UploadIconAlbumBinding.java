/*
 * Binds the views of the upload_icon_album layout to typed final fields so callers can use them
 * without their own lookups. Either inflate overload creates the view tree and passes its root to
 * bind. bind finds nine required children by id in a fixed order and hands them, with the root, to
 * the constructor. The first child that cannot be found stops binding with a NullPointerException
 * that names its resource id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class UploadIconAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from public_title_layout_ID. The field names in this class differ from the layout ids,
   * and only the ids used in bind decide which view each field gets.
   */
  @NonNull
  public final ThemeRelativeLayout titleLayout;

  @NonNull
  public final ImageView_EX_TH topBtnLeft;

  @NonNull
  public final TitleTextView topBtnRight;

  @NonNull
  public final LinearLayout topLeft;

  @NonNull
  public final LinearLayout topRight;

  @NonNull
  public final TitleTextView topTextView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout noPhotoLayout;

  @NonNull
  public final TextView noPhotoText;

  public UploadIconAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeRelativeLayout publicTitleLayoutID, @NonNull ImageView_EX_TH publicTopBtnL,
      @NonNull TitleTextView publicTopBtnR, @NonNull LinearLayout publicTopLeft,
      @NonNull LinearLayout publicTopRight, @NonNull TitleTextView publicTopTextId,
      @NonNull GridView uploadIconGridview, @NonNull LinearLayout uploadIconNoPhotoLl,
      @NonNull TextView uploadIconNoPhotoTv) {
    this.rootView = rootView;
    this.titleLayout = publicTitleLayoutID;
    this.topBtnLeft = publicTopBtnL;
    this.topBtnRight = publicTopBtnR;
    this.topLeft = publicTopLeft;
    this.topRight = publicTopRight;
    this.topTextView = publicTopTextId;
    this.gridView = uploadIconGridview;
    this.noPhotoLayout = uploadIconNoPhotoLl;
    this.noPhotoText = uploadIconNoPhotoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while still returning the layout's own root, which bind needs; with true it would
    // return parent instead.
    View root = inflater.inflate(R.layout.upload_icon_album, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.public_title_layout_ID;
      ThemeRelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.public_top_btn_l;
      ImageView_EX_TH topBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (topBtnLeft == null) {
        break missingId;
      }

      id = R.id.public_top_btn_r;
      TitleTextView topBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (topBtnRight == null) {
        break missingId;
      }

      id = R.id.public_top_left;
      LinearLayout topLeft = ViewBindings.findChildViewById(rootView, id);
      if (topLeft == null) {
        break missingId;
      }

      id = R.id.public_top_right;
      LinearLayout topRight = ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      id = R.id.public_top_text_Id;
      TitleTextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.upload_icon_gridview;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.upload_icon_no_photo_ll;
      LinearLayout noPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoLayout == null) {
        break missingId;
      }

      id = R.id.upload_icon_no_photo_tv;
      TextView noPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (noPhotoText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException even when all children were found.
      return new UploadIconAlbumBinding((LinearLayout) rootView, titleLayout, topBtnLeft,
          topBtnRight, topLeft, topRight, topTextView, gridView, noPhotoLayout, noPhotoText);
    }
    // Reached only through a break, so id holds the first missing view. For example, if the six
    // title-bar views are found but the grid is absent, the message names upload_icon_gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
