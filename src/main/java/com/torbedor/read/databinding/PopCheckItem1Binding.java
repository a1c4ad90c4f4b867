/*
 * Binds a check item layout with a LinearLayout root, a name text view and a split view typed as a
 * plain View. Inflation yields a detached root that can be attached to a parent. bind resolves
 * both children and reports the first missing id by its resource name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class PopCheckItem1Binding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView itemName;

  @NonNull public final View itemSplit;

  public PopCheckItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull View itemSplit) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemSplit = itemSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params derived from
    // parent while still returning the root itself.
    View root = inflater.inflate(R.layout.pop_check_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCheckItem1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_split;
      // item_split is looked up as a plain View, so a view of any type with that id satisfies it.
      View itemSplit = ViewBindings.findChildViewById(rootView, id);
      if (itemSplit == null) {
        break missingId;
      }

      return new PopCheckItem1Binding((LinearLayout) rootView, itemName, itemSplit);
    }
    // Example: with item_name found but item_split missing, id holds item_split and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
