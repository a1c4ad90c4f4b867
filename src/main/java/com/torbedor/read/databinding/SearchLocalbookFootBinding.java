/*
 * Gives typed access to the search_localbook_foot layout, whose only required child is the
 * bt_go_city button. inflate creates the tree and bind finds the button, throwing with its
 * resource name if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.read.R;

public final class SearchLocalbookFootBinding implements ViewBinding {
  
  @NonNull
  public final RelativeLayout rootView;
  
  @NonNull
  public final Button btGoCity;
  
  public SearchLocalbookFootBinding(@NonNull RelativeLayout rootView, @NonNull Button btGoCity) {
    this.rootView = rootView;
    this.btGoCity = btGoCity;
  }
  
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root is returned rather than the parent, and it is
    // attached only when attachToParent asks for it. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.search_localbook_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static SearchLocalbookFootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_go_city;
      // The lookup reuses the id variable, which already holds bt_go_city, so the value looked up
      // and the value reported on failure are the same.
      Button btGoCity = ViewBindings.findChildViewById(rootView, id);
      if (btGoCity == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new SearchLocalbookFootBinding((RelativeLayout) rootView, btGoCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
