/*
 * Binds a list item layout whose RelativeLayout root holds a divider, a text view and an
 * ImageView. bind resolves the three children by ID. It then reuses the root itself for the
 * themeSkinAndFont field, so that field and rootView always refer to the same object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PageListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fontNameText;

  @NonNull
  public final ImageView select;

  /**
   * Always the same object as rootView, because bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout themeSkinAndFont;

  public PageListItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView fontNameText, @NonNull ImageView select,
      @NonNull RelativeLayout themeSkinAndFont) {
    this.rootView = rootView;
    this.divider = divider;
    this.fontNameText = fontNameText;
    this.select = select;
    this.themeSkinAndFont = themeSkinAndFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list's container as parent while leaving attachToParent false gives the root
    // that container's layout parameters without adding it.
    View root = inflater.inflate(R.layout.page_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_id;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.font_name_txt;
      TextView fontNameText = ViewBindings.findChildViewById(rootView, id);
      if (fontNameText == null) {
        break missingId;
      }

      id = R.id.select_id;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // No lookup is made for this view because it is the root itself. findChildViewById searches
      // only beneath the root and would never match the root.
      RelativeLayout themeSkinAndFont = (RelativeLayout) rootView;

      // The root is cast once for each of the two fields, so both casts fail together if the root
      // is not a RelativeLayout.
      return new PageListItemBinding((RelativeLayout) rootView, divider, fontNameText, select,
          themeSkinAndFont);
    }
    // Example: if select_id is absent while divider_id and font_name_txt are present, the message
    // names select_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
