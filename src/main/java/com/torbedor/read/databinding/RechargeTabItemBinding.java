/*
 * Binds a tab item layout whose root is a CardView holding an icon and a name label. inflate
 * creates the view and hands it to bind, which finds the two children by id and throws with the
 * missing id's resource name if either is absent. The root card is exposed twice, once through
 * getRoot and once as topUpRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class RechargeTabItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;
  @NonNull
  public final ImageView topUpIcon;
  @NonNull
  public final TextView topUpName;
  @NonNull
  public final CardView topUpRoot;

  public RechargeTabItemBinding(
      @NonNull CardView rootView,
      @NonNull ImageView topUpIcon,
      @NonNull TextView topUpName,
      @NonNull CardView topUpRoot) {
    this.root = rootView;
    this.topUpIcon = topUpIcon;
    this.topUpName = topUpName;
    this.topUpRoot = topUpRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static RechargeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeTabItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape layout params without attaching, so bind always
    // receives the inflated card and never the parent.
    View root = inflater.inflate(R.layout.recharge_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeTabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.top_up_icon;
      ImageView topUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (topUpIcon == null) {
        break missingId;
      }

      id = R.id.top_up_name;
      TextView topUpName = ViewBindings.findChildViewById(rootView, id);
      if (topUpName == null) {
        break missingId;
      }

      // topUpRoot is not looked up: it is rootView itself, so it and root refer to the same
      // CardView, and both casts require the layout's root to be a CardView.
      CardView topUpRoot = (CardView) rootView;

      return new RechargeTabItemBinding((CardView) rootView, topUpIcon, topUpName, topUpRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
