/*
 * Gives typed access to the views of act_font_list_dialog: a LinearLayout root holding a back text
 * view and a RecyclerView. The inflate overloads inflate the layout and pass the root to bind.
 * bind requires both children and throws a NullPointerException that names the first one missing.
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

public final class ActFontListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backId;

  @NonNull
  public final RecyclerView fontList;

  /**
   * Same object as rootView. bind gets it by casting the root, so it is never looked up by id.
   */
  @NonNull
  public final LinearLayout themellSkinAndFont;

  public ActFontListDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView backId,
      @NonNull RecyclerView fontList, @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.backId = backId;
    this.fontList = fontList;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below with addView, so bind always receives the layout root. Inflating
    // with attach true would return parent instead.
    View root = inflater.inflate(R.layout.act_font_list_dialog, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFontListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if back_id is present but font_list is not, id ends as R.id.font_list, and the
    // throw names that view.
    missingId: {
      id = R.id.back_id;
      AppCompatTextView backId = ViewBindings.findChildViewById(rootView, id);
      if (backId == null) {
        break missingId;
      }

      id = R.id.font_list;
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      LinearLayout themellSkinAndFont = (LinearLayout) rootView;

      return new ActFontListDialogBinding((LinearLayout) rootView, backId, fontList,
          themellSkinAndFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
