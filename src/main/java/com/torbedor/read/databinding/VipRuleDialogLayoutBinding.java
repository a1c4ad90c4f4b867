/*
 * Wraps the vip_rule_dialog_layout view tree, a RelativeLayout root holding a scroll view, a
 * delete image, a CustomWebView and a title, in one object with typed fields. Both inflate
 * overloads build the tree and hand it to bind. Bind finds each required child by id and throws at
 * the first one that is absent. The constructor only stores what it is given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class VipRuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView bottomLayout;

  @NonNull
  public final ImageView imageDeleteId;

  /**
   * Holds the same RelativeLayout object as rootView, because bind fills both fields from one cast
   * of the root.
   */
  @NonNull
  public final RelativeLayout layoutRulue;

  @NonNull
  public final CustomWebView textViewId;

  @NonNull
  public final TextView titleId;

  public VipRuleDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView bottomLayout, @NonNull ImageView imageDeleteId,
      @NonNull RelativeLayout layoutRulue, @NonNull CustomWebView textViewId,
      @NonNull TextView titleId) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imageDeleteId = imageDeleteId;
    this.layoutRulue = layoutRulue;
    this.textViewId = textViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the parent supply layout params for the root
    // without adding it yet. Adding happens below only when asked, and asking with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.vip_rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRuleDialogLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      ScrollView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.image_delete_id;
      ImageView imageDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (imageDeleteId == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup because findChildViewById searches only the
      // root's descendants. A root of another type throws ClassCastException here, after the first
      // two lookups have passed.
      RelativeLayout layoutRulue = (RelativeLayout) rootView;

      id = R.id.text_view_id;
      CustomWebView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      return new VipRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout, imageDeleteId,
          layoutRulue, textViewId, titleId);
    }
    // For a missing title the name comes out in package:id/title_id form, so the message names the
    // first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
