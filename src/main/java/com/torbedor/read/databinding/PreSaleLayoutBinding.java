/*
 * Wraps a view tree inflated from R.layout.pre_sale_layout, whose root is a ZYShadowLinearLayout.
 * It exposes fourteen children as final typed fields: eight TextViews, two ImageViews, a
 * FrameLayout, a ViewStub, a MaterialProgressBar and a ZYTitleBar. Both inflate overloads pass
 * through bind. bind checks the ids one by one in alphabetical order of their names and throws a
 * NullPointerException naming the first one absent. The constructor runs only after all fourteen
 * are found, so bind needs a tree where the ViewStub is still in place.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PreSaleLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPreSaleCover;

  /**
   * Holds the ViewStub itself; once the stub inflates its layout it is removed from the tree, but
   * this reference still points to it.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final TextView preSaleOrderBtn;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final TextView tvBookPreSaleTime;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvPreContent;

  @NonNull
  public final TextView tvPreSaleAuthor;

  @NonNull
  public final TextView tvPreSaleBookName;

  @NonNull
  public final TextView tvPreSaleDes;

  @NonNull
  public final TextView tvPreSaleTime;

  /**
   * Takes the fourteen children in the same alphabetical order bind finds them; a direct caller
   * must keep that order, since many neighbouring parameters are TextViews and a swap would still
   * compile.
   */
  public PreSaleLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull ImageView ivHead,
      @NonNull ImageView ivPreSaleCover, @NonNull ViewStub loadingErrorViewStub,
      @NonNull MaterialProgressBar mdProgress, @NonNull TextView preSaleOrderBtn,
      @NonNull ZYTitleBar publicTitle, @NonNull TextView tvBookPreSaleTime,
      @NonNull TextView tvHead, @NonNull TextView tvPreContent, @NonNull TextView tvPreSaleAuthor,
      @NonNull TextView tvPreSaleBookName, @NonNull TextView tvPreSaleDes,
      @NonNull TextView tvPreSaleTime) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.ivHead = ivHead;
    this.ivPreSaleCover = ivPreSaleCover;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.preSaleOrderBtn = preSaleOrderBtn;
    this.publicTitle = publicTitle;
    this.tvBookPreSaleTime = tvBookPreSaleTime;
    this.tvHead = tvHead;
    this.tvPreContent = tvPreContent;
    this.tvPreSaleAuthor = tvPreSaleAuthor;
    this.tvPreSaleBookName = tvPreSaleBookName;
    this.tvPreSaleDes = tvPreSaleDes;
    this.tvPreSaleTime = tvPreSaleTime;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets inflate return the ZYShadowLinearLayout root itself instead of parent; parent
    // only supplies layout params, or none when it is null.
    View root = inflater.inflate(R.layout.pre_sale_layout, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreSaleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id keeps its resource id for the error message.
    int id;
    missingId: {
      id = R.id.home_loading_progress;
      FrameLayout homeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_pre_sale_cover;
      ImageView ivPreSaleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPreSaleCover == null) {
        break missingId;
      }

      // The stub is in the tree only until it is inflated; on a tree where it was already
      // replaced, no view with this id is found unless the replacement carries it.
      id = R.id.loading_error_view_stub;
      ViewStub loadingErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = ViewBindings.findChildViewById(rootView, id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.pre_sale_order_btn;
      TextView preSaleOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (preSaleOrderBtn == null) {
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTitle == null) {
        break missingId;
      }

      // tv_book_pre_sale_time and tv_pre_sale_time are distinct ids bound to separate fields, and
      // both must exist.
      id = R.id.tv_book_pre_sale_time;
      TextView tvBookPreSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPreSaleTime == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_pre_content;
      TextView tvPreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPreContent == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_author;
      TextView tvPreSaleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSaleAuthor == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_book_name;
      TextView tvPreSaleBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSaleBookName == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_des;
      TextView tvPreSaleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSaleDes == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_time;
      TextView tvPreSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSaleTime == null) {
        break missingId;
      }

      // All fourteen lookups have passed here; the cast throws ClassCastException if the root is
      // not a ZYShadowLinearLayout.
      return new PreSaleLayoutBinding((ZYShadowLinearLayout) rootView, homeLoadingProgress, ivHead,
          ivPreSaleCover, loadingErrorViewStub, mdProgress, preSaleOrderBtn, publicTitle,
          tvBookPreSaleTime, tvHead, tvPreContent, tvPreSaleAuthor, tvPreSaleBookName,
          tvPreSaleDes, tvPreSaleTime);
    }
    // Example: a layout lacking md_progress fails after home_loading_progress, iv_head,
    // iv_pre_sale_cover and loading_error_view_stub were found, and the message names md_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
