/*
 * Holds typed references to one recharge_way_tab_item_in_read view, whose ConstraintLayout root
 * has five required children. The root is exposed twice, as rootView and as topUpRoot. Both
 * inflate overloads create the root and hand it to bind, and bind can also be used on a root
 * inflated elsewhere. bind looks up each child in order, stops at the first missing one and throws
 * a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeWayTabItemInReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topUpIcon;

  @NonNull
  public final LinearLayoutCompat topUpId;

  @NonNull
  public final TextView topUpName;

  @NonNull
  public final ConstraintLayout topUpRoot;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final View vBg;

  public RechargeWayTabItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topUpIcon, @NonNull LinearLayoutCompat topUpId,
      @NonNull TextView topUpName, @NonNull ConstraintLayout topUpRoot,
      @NonNull AppCompatTextView tvTag, @NonNull View vBg) {
    this.rootView = rootView;
    this.topUpIcon = topUpIcon;
    this.topUpId = topUpId;
    this.topUpName = topUpName;
    this.topUpRoot = topUpRoot;
    this.tvTag = tvTag;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the item's own root; parent only supplies layout
    // params here. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.recharge_way_tab_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayTabItemInReadBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // Lookup order sets which id is reported first; for example, if both top_up_name and v_bg are
    // missing, only top_up_name is named.
    missingId: {
      id = R.id.top_up_icon;
      ImageView topUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (topUpIcon == null) {
        break missingId;
      }

      id = R.id.top_up_id;
      LinearLayoutCompat topUpId = ViewBindings.findChildViewById(rootView, id);
      if (topUpId == null) {
        break missingId;
      }

      id = R.id.top_up_name;
      TextView topUpName = ViewBindings.findChildViewById(rootView, id);
      if (topUpName == null) {
        break missingId;
      }

      // The root itself is used here rather than a child lookup, so this cast runs before tv_tag
      // and v_bg are checked. A root that is not a ConstraintLayout throws ClassCastException at
      // this point.
      ConstraintLayout topUpRoot = (ConstraintLayout) rootView;

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Casts the same root again for the rootView field, so rootView and topUpRoot end up
      // identical.
      return new RechargeWayTabItemInReadBinding((ConstraintLayout) rootView, topUpIcon, topUpId,
          topUpName, topUpRoot, tvTag, vBg);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
