/*
 * Binds a store_19_auth tree that has a LinearLayout root with a single TextView child found by
 * id. inflate creates the tree and hands it to bind. bind throws NullPointerException naming the
 * id when tv_store_auth is absent, and otherwise returns the binding.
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

public final class Store19AuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvStoreAuth;

  public Store19AuthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreAuth) {
    this.root = rootView;
    this.tvStoreAuth = tvStoreAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it. When attachToParent is true,
    // the view is added below and parent must not be null.
    View root = inflater.inflate(R.layout.store_19_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Store19AuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, a break here always reports R.id.tv_store_auth.
      id = R.id.tv_store_auth;
      TextView tvStoreAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAuth == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new Store19AuthBinding((LinearLayout) rootView, tvStoreAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
