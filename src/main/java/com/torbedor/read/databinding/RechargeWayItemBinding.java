/*
 * Holds typed references to one recharge_way_item view: a ConstraintLayout root with five required
 * children, two images, two texts and a plain view with id top_divider. Both inflate overloads
 * build a fresh root and pass it to bind, which checks each child in order before returning the
 * binding. bind also accepts a root that was inflated elsewhere, as long as that root is a
 * ConstraintLayout and holds every listed id. A missing child ends in a NullPointerException
 * naming its id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeWayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectStatusIcon;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatImageView topUpIcon;

  @NonNull
  public final AppCompatTextView topUpName;

  @NonNull
  public final AppCompatTextView tvTag;

  public RechargeWayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectStatusIcon, @NonNull View topDivider,
      @NonNull AppCompatImageView topUpIcon, @NonNull AppCompatTextView topUpName,
      @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.selectStatusIcon = selectStatusIcon;
    this.topDivider = topDivider;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; attaching is done separately so
    // bind sees the item root. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.recharge_way_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place; for
    // example, if top_divider is absent, the message names top_divider.
    missingId: {
      id = R.id.select_status_icon;
      AppCompatImageView selectStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectStatusIcon == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_up_icon;
      AppCompatImageView topUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (topUpIcon == null) {
        break missingId;
      }

      id = R.id.top_up_name;
      AppCompatTextView topUpName = ViewBindings.findChildViewById(rootView, id);
      if (topUpName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even after every child has been found.
      return new RechargeWayItemBinding((ConstraintLayout) rootView, selectStatusIcon, topDivider,
          topUpIcon, topUpName, tvTag);
    }
    // The resource name makes the message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
