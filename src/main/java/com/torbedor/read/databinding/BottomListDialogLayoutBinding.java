/*
 * Holds typed references to twelve views of the bottom list dialog layout: four sort rows, their
 * four icons, a sort container, a list, a text view and one more image, all under a RelativeLayout
 * root. Both inflate overloads build the view tree and pass it to bind. bind searches under the
 * root for each id in a fixed order, and it either returns a binding whose fields are all non-null
 * or throws naming the first id it could not find. The constructor sets every field once, and they
 * never change after that.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class BottomListDialogLayoutBinding implements ViewBinding {
  /**
   * The layout root itself, which getRoot returns; bind casts it to RelativeLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDeleteId;

  @NonNull
  public final ImageView ivSortLetter;

  @NonNull
  public final ImageView ivSortRead;

  @NonNull
  public final ImageView ivSortTime;

  @NonNull
  public final ImageView ivSortUpdate;

  @NonNull
  public final LinearLayout layoutSortLetter;

  @NonNull
  public final LinearLayout layoutSortRead;

  @NonNull
  public final LinearLayout layoutSortTime;

  @NonNull
  public final LinearLayout layoutSortUpdate;

  @NonNull
  public final ListView listId;

  @NonNull
  public final LinearLayout radioGroupSort;

  @NonNull
  public final TextView tvSortText;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one is
   * non-null and was found under rootView.
   */
  public BottomListDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDeleteId, @NonNull ImageView ivSortLetter,
      @NonNull ImageView ivSortRead, @NonNull ImageView ivSortTime,
      @NonNull ImageView ivSortUpdate, @NonNull LinearLayout layoutSortLetter,
      @NonNull LinearLayout layoutSortRead, @NonNull LinearLayout layoutSortTime,
      @NonNull LinearLayout layoutSortUpdate, @NonNull ListView listId,
      @NonNull LinearLayout radioGroupSort, @NonNull TextView tvSortText) {
    this.rootView = rootView;
    this.imageDeleteId = imageDeleteId;
    this.ivSortLetter = ivSortLetter;
    this.ivSortRead = ivSortRead;
    this.ivSortTime = ivSortTime;
    this.ivSortUpdate = ivSortUpdate;
    this.layoutSortLetter = layoutSortLetter;
    this.layoutSortRead = layoutSortRead;
    this.layoutSortTime = layoutSortTime;
    this.layoutSortUpdate = layoutSortUpdate;
    this.listId = listId;
    this.radioGroupSort = radioGroupSort;
    this.tvSortText = tvSortText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // returned view stays the layout root that bind expects; attaching happens by hand below, and
    // a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in declaration order, so when several are missing the exception names the
      // earliest; if iv_sort_read and list_id are both absent, the message names iv_sort_read.
      id = R.id.image_delete_id;
      ImageView imageDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.iv_sort_letter;
      ImageView ivSortLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivSortLetter == null) {
        break missingId;
      }

      id = R.id.iv_sort_read;
      ImageView ivSortRead = ViewBindings.findChildViewById(rootView, id);
      if (ivSortRead == null) {
        break missingId;
      }

      id = R.id.iv_sort_time;
      ImageView ivSortTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSortTime == null) {
        break missingId;
      }

      id = R.id.iv_sort_update;
      ImageView ivSortUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivSortUpdate == null) {
        break missingId;
      }

      id = R.id.layout_sort_letter;
      LinearLayout layoutSortLetter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortLetter == null) {
        break missingId;
      }

      id = R.id.layout_sort_read;
      LinearLayout layoutSortRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortRead == null) {
        break missingId;
      }

      id = R.id.layout_sort_time;
      LinearLayout layoutSortTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortTime == null) {
        break missingId;
      }

      id = R.id.layout_sort_update;
      LinearLayout layoutSortUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortUpdate == null) {
        break missingId;
      }

      id = R.id.list_id;
      ListView listId = ViewBindings.findChildViewById(rootView, id);
      if (listId == null) {
        break missingId;
      }

      id = R.id.radio_group_sort;
      LinearLayout radioGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSort == null) {
        break missingId;
      }

      id = R.id.tv_sort_text;
      TextView tvSortText = ViewBindings.findChildViewById(rootView, id);
      if (tvSortText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, so every view passed here is non-null; the
      // cast of rootView runs after them, so a missing child is reported before a wrong root type.
      return new BottomListDialogLayoutBinding((RelativeLayout) rootView, imageDeleteId,
          ivSortLetter, ivSortRead, ivSortTime, ivSortUpdate, layoutSortLetter, layoutSortRead,
          layoutSortTime, layoutSortUpdate, listId, radioGroupSort, tvSortText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the id's name, such as one ending in id/list_id, rather than a number; throwing means no
    // partly bound object ever reaches callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
