/*
 * Binds menu_item_red_point, a ThemeLinearLayout root with the same two child IDs as menu_item: an
 * ImageView_TH and a TextView. inflate builds the tree and then calls bind. bind finds each child
 * in order and returns the binding only when both are present. Otherwise it throws with the first
 * ID that was not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class MenuItemRedPointBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout root;

  @NonNull
  public final ImageView_TH menuItemImage;

  @NonNull
  public final TextView menuItemText;

  public MenuItemRedPointBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ImageView_TH menuItemImage, @NonNull TextView menuItemText) {
    this.root = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuItemRedPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemRedPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params from the parent without
    // attaching; attachment is the explicit addView below, so a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.menu_item_red_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemRedPointBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // The break jumps past the return to the error lines with id still holding the ID that failed;
    // with both children missing, menu_item_image is reported because it is checked first.
    missingId: {
      id = R.id.menu_item_image;
      ImageView_TH menuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      return new MenuItemRedPointBinding((ThemeLinearLayout) rootView, menuItemImage,
          menuItemText);
    }
    // Resolves the numeric ID to its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
