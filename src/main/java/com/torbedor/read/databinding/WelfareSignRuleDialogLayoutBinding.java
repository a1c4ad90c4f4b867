/*
 * Gives typed access to the views of the welfare sign rule dialog layout, so callers need no ID
 * lookups of their own. Either inflate overload inflates R.layout.welfare_sign_rule_dialog_layout
 * and hands the new root to bind. bind can also be called directly on a root that is already
 * inflated. bind finds each child by ID, casts the root, and passes everything to the constructor,
 * which only stores the references. The root must be a RelativeLayout, and it is exposed both as
 * rootView and as layoutRulue.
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

import com.torbedor.read.R;

public final class WelfareSignRuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView bottomLayout;

  @NonNull
  public final ImageView imageDeleteId;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutRulue;

  @NonNull
  public final TextView textViewId;

  @NonNull
  public final TextView titleId;

  public WelfareSignRuleDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView bottomLayout, @NonNull ImageView imageDeleteId,
      @NonNull RelativeLayout layoutRulue, @NonNull TextView textViewId,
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
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // separately below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.welfare_sign_rule_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareSignRuleDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to look up before the lookup. When a view is missing and
    // control breaks out of this labeled block, id still names that view. Only the first missing
    // ID in this order is reported.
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

      // If the root is not a RelativeLayout, this cast throws ClassCastException, but only once
      // both earlier lookups have succeeded.
      RelativeLayout layoutRulue = (RelativeLayout) rootView;

      id = R.id.text_view_id;
      TextView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      return new WelfareSignRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout,
          imageDeleteId, layoutRulue, textViewId, titleId);
    }
    // getResourceName turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
