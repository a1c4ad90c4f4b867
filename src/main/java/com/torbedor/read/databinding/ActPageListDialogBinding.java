/*
 * Gives typed access to the views of act_page_list_dialog: a LinearLayout root with a back text
 * view, a divider and a RecyclerView. inflate hands the inflated root to bind. bind looks up the
 * three children in order, casts the root and builds the binding. It throws a NullPointerException
 * with the resource name of the first missing child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class ActPageListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backId;

  /**
   * Typed only as View, so bind accepts any kind of view carrying divider_id.
   */
  @NonNull
  public final View dividerId;

  @NonNull
  public final RecyclerView fontList;

  /**
   * Same object as rootView. bind takes it from the root cast rather than by id.
   */
  @NonNull
  public final LinearLayout themellPage;

  public ActPageListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView backId, @NonNull View dividerId, @NonNull RecyclerView fontList,
      @NonNull LinearLayout themellPage) {
    this.rootView = rootView;
    this.backId = backId;
    this.dividerId = dividerId;
    this.fontList = fontList;
    this.themellPage = themellPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so that bind gets the layout root rather than parent. Attaching,
    // when requested, is done with addView just below.
    View root = inflater.inflate(R.layout.act_page_list_dialog, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPageListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if divider_id is missing, back_id has already passed and id is R.id.divider_id at
    // the break. The RecyclerView lookup never runs.
    missingId: {
      id = R.id.back_id;
      AppCompatTextView backId = ViewBindings.findChildViewById(rootView, id);
      if (backId == null) {
        break missingId;
      }

      id = R.id.divider_id;
      View dividerId = ViewBindings.findChildViewById(rootView, id);
      if (dividerId == null) {
        break missingId;
      }

      id = R.id.font_list;
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      LinearLayout themellPage = (LinearLayout) rootView;

      return new ActPageListDialogBinding((LinearLayout) rootView, backId, dividerId, fontList,
          themellPage);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
