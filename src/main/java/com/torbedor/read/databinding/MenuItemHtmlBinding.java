/*
 * Binds menu_item_html, a ThemeLinearLayout root with an ImageView_TH and a TextView found by ID.
 * inflate creates the tree and hands it to bind. bind checks the image first and then the text. It
 * returns a binding only when both exist and otherwise throws with the first missing ID.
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

public final class MenuItemHtmlBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; here the field is named rootView rather than
   * root.
   */
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH menuItemImage;

  @NonNull
  public final TextView menuItemText;

  public MenuItemHtmlBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ImageView_TH menuItemImage, @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemHtmlBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // id is reassigned before each lookup, so if menu_item_image is missing the loop of checks
    // stops there and the message names menu_item_image even when the text view is also absent.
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

      // The cast requires the layout's top view to be a ThemeLinearLayout; any other type fails
      // with ClassCastException.
      return new MenuItemHtmlBinding((ThemeLinearLayout) rootView, menuItemImage, menuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
