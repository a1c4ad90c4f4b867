/*
 * Binds the store_item_section_custom_pd_layout layout, a LinearLayout with a cover image and four
 * text views for the title, description, browser count and a see-detail label. The inflate
 * overloads only create the tree and delegate to bind. bind resolves every child by id before
 * constructing the binding, so a returned instance never holds a null field.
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

public final class StoreItemSectionCustomPdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBrowserNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public for bind's use; it stores the given references without checking that they belong to the
   * same tree.
   */
  public StoreItemSectionCustomPdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvBrowserNum, @NonNull TextView tvDesc,
      @NonNull TextView tvSeeDetail, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivCover = ivCover;
    this.tvBrowserNum = tvBrowserNum;
    this.tvDesc = tvDesc;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails at parent.addView.
   */
  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root. Attachment, when
    // requested, happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.store_item_section_custom_pd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // findChildViewById searches beneath rootView, not rootView itself. The five ids are tried in
    // the order written, and the first null jumps past the return.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_browser_num;
      TextView tvBrowserNum = ViewBindings.findChildViewById(rootView, R.id.tv_browser_num);
      if (tvBrowserNum == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, R.id.tv_see_detail);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before any binding exists.
      return new StoreItemSectionCustomPdLayoutBinding((LinearLayout) rootView, ivCover,
          tvBrowserNum, tvDesc, tvSeeDetail, tvTitle);
    }
    // The resulting message reads "Missing required view with ID: " followed by the full resource
    // name of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
