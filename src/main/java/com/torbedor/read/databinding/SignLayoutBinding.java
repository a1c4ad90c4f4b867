/*
 * Wraps the sign_layout view tree in one object whose final fields point at the root and twelve
 * child views, so callers reach them without repeated lookups. The one-argument inflate delegates
 * to the three-argument inflate. That method inflates without attaching, adds the root to the
 * parent only when asked, and hands the root to bind. bind looks up each required child by id in a
 * fixed order and calls the constructor only when all twelve are found. Otherwise it throws,
 * naming the first id that was missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * Holds references only: it creates no views and keeps no other state, so an instance stays tied
 * to the one view tree it was built from.
 */
public final class SignLayoutBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it was given.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageWithDelete bannerViewId;

  @NonNull
  public final ImageWithDelete floatImageViewId;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final ZYSwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout signItemContent;

  @NonNull
  public final TextView signItemNumCount;

  @NonNull
  public final AppCompatTextView signView;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final AppCompatTextView tvNetError;

  @NonNull
  public final View vBg;

  /**
   * Stores the views as given and checks nothing; bind is the path that makes sure each one was
   * actually found in the tree.
   */
  public SignLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageWithDelete bannerViewId,
      @NonNull ImageWithDelete floatImageViewId, @NonNull ConstraintLayout layoutContainer,
      @NonNull LinearLayout llTasks, @NonNull NestedScrollView nsvContainer,
      @NonNull ZYSwipeRefreshLayout refresh, @NonNull LinearLayout signItemContent,
      @NonNull TextView signItemNumCount, @NonNull AppCompatTextView signView,
      @NonNull LinearLayout topContent, @NonNull AppCompatTextView tvNetError, @NonNull View vBg) {
    this.rootView = rootView;
    this.bannerViewId = bannerViewId;
    this.floatImageViewId = floatImageViewId;
    this.layoutContainer = layoutContainer;
    this.llTasks = llTasks;
    this.nsvContainer = nsvContainer;
    this.refresh = refresh;
    this.signItemContent = signItemContent;
    this.signItemNumCount = signItemNumCount;
    this.signView = signView;
    this.topContent = topContent;
    this.tvNetError = tvNetError;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.sign_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since addView is
      // called on it.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so both paths check the same required views.
    return bind(root);
  }

  @NonNull
  public static SignLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this block with id still set to that view's id,
    // skipping the constructor and falling through to the throw below.
    missingId: {
      id = R.id.banner_view_id;
      // The generic lookup casts to the declared type, so a layout element of another class fails
      // at this assignment rather than at the null check.
      ImageWithDelete bannerViewId = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewId == null) {
        break missingId;
      }

      id = R.id.float_image_view_id;
      ImageWithDelete floatImageViewId = ViewBindings.findChildViewById(rootView, id);
      if (floatImageViewId == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.ll_tasks;
      LinearLayout llTasks = ViewBindings.findChildViewById(rootView, id);
      if (llTasks == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.refresh;
      ZYSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.sign_item_content;
      LinearLayout signItemContent = ViewBindings.findChildViewById(rootView, id);
      if (signItemContent == null) {
        break missingId;
      }

      id = R.id.sign_item_num_count;
      TextView signItemNumCount = ViewBindings.findChildViewById(rootView, id);
      if (signItemNumCount == null) {
        break missingId;
      }

      id = R.id.sign_view;
      AppCompatTextView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      AppCompatTextView tvNetError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's root element
      // is a FrameLayout and throws ClassCastException for any other root.
      return new SignLayoutBinding((FrameLayout) rootView, bannerViewId, floatImageViewId,
          layoutContainer, llTasks, nsvContainer, refresh, signItemContent, signItemNumCount,
          signView, topContent, tvNetError, vBg);
    }
    // getResourceName turns the int into a name of the form package:id/entry, so if refresh is
    // missing, the message ends in id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so with both refresh and vBg missing only refresh is
    // reported, because it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
